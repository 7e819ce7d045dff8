/*
 * Runs one of four jobs chosen by kind, reading target and argument as that job's types. Kind 0
 * processes a capture on the thread running this object and posts each outcome (an image, saved
 * output or an error) to the main-thread executor. Kinds 1 and 2 forward a surface request or a
 * player state to listeners. Any other kind sets a web player's playback rate by loading a
 * JavaScript URL.
 */
package tasks

import app.core.PreviewController
import app.executors.Executors2
import app.internal.NoWhenBranchException
import app.tasks.ProcessingException
import app.tasks.SurfaceRequest
import youtube.player.PlaybackRate
import youtube.player.PlayerState
import youtube.player.PlayerWrapper
import youtube.player.webview.PlayerWebView

class DispatchRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val processor = target as CameraProcessor
                val key = argument as CameraProcessor.ProcessorKey
                val request = key.request()
                try {
                    // Null outputOptions selects in-memory processing and an image result;
                    // otherwise the capture is processed to disk and the results are posted.
                    if (key.request().outputOptions == null) {
                        val image = processor.processInMemory(key)
                        Executors2.mainThreadExecutor().execute(ImageDispatchRunnable(0, request, image))
                    } else {
                        val results = processor.processOnDisk(key)
                        Executors2.mainThreadExecutor().execute(OutputDispatchRunnable(0, request, results))
                    }
                } catch (e: ProcessingException) {
                    Executors2.mainThreadExecutor().execute(ErrorDispatchRunnable(0, request, e))
                } catch (e: OutOfMemoryError) {
                    val exception = ProcessingException("Processing failed due to low memory.", e)
                    Executors2.mainThreadExecutor().execute(ErrorDispatchRunnable(0, request, exception))
                } catch (e: RuntimeException) {
                    val exception = ProcessingException("Processing failed.", e)
                    Executors2.mainThreadExecutor().execute(ErrorDispatchRunnable(0, request, exception))
                }
            }
            1 -> (target as PreviewController.Listener).`this$0`.surfaceListener.onSurfaceRequested(argument as SurfaceRequest)
            2 -> {
                val wrapper = target as PlayerWrapper
                val playerState = argument as PlayerState
                // Each listener gets the player's instance, not the wrapper, along with the new
                // state.
                for (listener in wrapper.player.listeners) {
                    listener.onStateChange(wrapper.player.instance, playerState)
                }
            }
            else -> {
                val webView = target as PlayerWebView
                val playbackRate = argument as PlaybackRate
                val builder = StringBuilder("javascript:setPlaybackRate(")
                // The enum ordinal picks the rate. For example, ordinal 4 yields 1.5f and the URL
                // javascript:setPlaybackRate(1.5). An ordinal above 5 throws NoWhenBranchException
                // before anything is loaded.
                val rate = when (playbackRate.ordinal) {
                    0 -> 1.0f
                    1 -> 0.25f
                    2 -> 0.5f
                    3 -> 1.0f
                    4 -> 1.5f
                    5 -> 2.0f
                    else -> throw NoWhenBranchException(0)
                }
                webView.loadUrl(builder.append(rate).append(')').toString())
            }
        }
    }
}
