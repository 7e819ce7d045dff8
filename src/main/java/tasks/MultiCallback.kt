/*
 * One adapter object serves several callback interfaces. target holds the object the current use
 * needs, and kind selects the branch only in toLinear and attachCompleter; the other methods
 * ignore it. Each method casts target to a fixed type, so only the methods that match how the
 * instance was built may be called. send is the largest path: it writes a gzipped JSON body over
 * HTTP and reduces the reply to a status code, a redirect URL and a wait time.
 */
package tasks

import android.graphics.ColorSpace
import android.util.Log
import app.color.ColorTransform
import app.color.TransferFunctionParams
import app.config.ConfigFetcher
import app.config.ConfigRegistry
import app.config.ConfigRequest
import app.encoding.JsonDataEncoder
import app.encoding.errors.EncodingException
import app.futures.FutureAdapter
import app.log.AppLog
import app.payload.LogResponse
import app.surfaces.DeferrableSurface
import app.transport.CctTransportBackend
import app.transport.log.TransportLogger
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

class MultiCallback(val target: Any?, val kind: Int) : FutureAdapter.CompleterResolver, ConfigFetcher, ColorTransform,
    OnCompleteListener<Any?>, Continuation<Any?, Any?> {
    /**
     * Kind 4 defers to the platform color space's EOTF. Otherwise a two-piece curve applies: at or
     * above e·d it inverts a power law, and below that it divides by d. With a = 2, b = 1, c = 0,
     * d = 2 and e = 0.1, the threshold is 0.2, so 0.25 gives sqrt(0.25) = 0.5 and 0.1 gives 0.05.
     */
    override fun toLinear(value: Double): Double {
        return when (kind) {
            4 -> (target as ColorSpace.Rgb).eotf.applyAsDouble(value)
            else -> {
                val params = target as TransferFunctionParams
                val e = params.e
                val d = params.d
                if (value >= e * d) (Math.pow(value, 1.0 / params.a) - params.c) / params.b else value / d
            }
        }
    }

    /**
     * Kind 0 stores the completer on the CaptureProgress, and any other kind stores it on the
     * DeferrableSurface; each returns a label string naming the future. The surface write is made
     * under surface.lock, so other code holding that lock sees it.
     */
    override fun attachCompleter(completer: FutureAdapter.Completer<Any?>): Any? {
        return when (kind) {
            0 -> {
                (target as CaptureProgress).captureCompleter = completer
                "CaptureCompleteFuture"
            }
            else -> {
                val surface = target as DeferrableSurface
                synchronized(surface.lock) {
                    surface.terminationCompleter = completer
                }
                "DeferrableSurface-close(" + surface + ")"
            }
        }
    }

    /**
     * Posts request.payload as gzipped JSON to request.url and returns a CctResponse. A redirect
     * (301, 302 or 307) carries the Location URL, a 200 carries the parsed wait time, and any
     * other status carries only its code.
     */
    @Throws(IOException::class)
    fun send(input: Any?): CctTransportBackend.CctResponse {
        val request = input as CctTransportBackend.CctRequest
        val backend = target as CctTransportBackend
        val url = request.url
        val tag = "TRuntime." + "CctTransportBackend"
        // Level 4 is Log.INFO, so the URL is logged only when info logging is enabled for this
        // tag.
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = request.url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend. Redirects are not followed automatically, so the caller receives the Location
        // itself.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey
        // The API key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }

        // Only writing the body is guarded here. A failure to connect or resolve the host maps to
        // 500, and an encoding or other I/O failure maps to 400; none of these carries a wait
        // time. ConnectException and UnknownHostException are IOException subclasses, so their
        // catches must stay ahead of the IOException catch.
        try {
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val encoderBuilder = backend.dataEncoder
                    val payload = request.payload
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val config = encoderBuilder.config
                    val encoder = JsonDataEncoder(
                        writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues
                    )
                    encoder.encode(payload)
                    encoder.finish()
                    // The BufferedWriter is never closed, so this flush pushes the buffered JSON
                    // into the gzip stream before use closes it and writes the gzip trailer.
                    // Without the flush, the body could be cut short.
                    encoder.writer.flush()
                }
            }
        } catch (e: ConnectException) {
            TransportLogger.error(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return CctTransportBackend.CctResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            TransportLogger.error(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return CctTransportBackend.CctResponse(500, null, 0L)
        } catch (e: EncodingException) {
            TransportLogger.error(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return CctTransportBackend.CctResponse(400, null, 0L)
        } catch (e: IOException) {
            TransportLogger.error(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return CctTransportBackend.CctResponse(400, null, 0L)
        }

        // Reading responseCode is outside the try, so I/O failures from here on propagate as
        // IOException, as the @Throws annotation declares.
        val code = connection.responseCode
        val statusTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", code))
        }
        TransportLogger.debug(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
        TransportLogger.debug(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s")

        // For example, a 204 returns CctResponse(204, null, 0). A 302 skips this block and returns
        // the Location header as a URL.
        if (code != 302 && code != 301 && code != 307) {
            if (code != 200) {
                return CctTransportBackend.CctResponse(code, null, 0L)
            }
            connection.inputStream.use { inputStream ->
                val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                stream.use {
                    // Returning from inside the use blocks still closes both streams.
                    val waitMillis = LogResponse.parse(BufferedReader(InputStreamReader(it))).waitMillis
                    return CctTransportBackend.CctResponse(code, null, waitMillis)
                }
            }
        }
        val headerField = connection.getHeaderField("Location")
        return CctTransportBackend.CctResponse(code, URL(headerField), 0L)
    }

    override fun fetchConfig(configRequest: ConfigRequest): Any? {
        return RemoteConfigRegistrar.a(target as ConfigRegistry, configRequest)
    }

    override fun onComplete(task: Task<Any?>) {
        // Logs first and then runs the stored function whatever the task's outcome, since the task
        // is never inspected.
        AppLog.instance.debug("launchGooglePlayRateReview() launchReviewFlow complete")
        (target as Function0<*>).invoke()
    }

    /**
     * Counts the latch down once per completed task, success or failure, which releases waiting
     * threads when the count reaches zero. The continuation's own result is always null.
     */
    override fun then(task: Task<Any?>): Any? {
        val countDownLatch = target as CountDownLatch

        countDownLatch.countDown()
        return null
    }
}
