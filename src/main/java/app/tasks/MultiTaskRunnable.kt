/*
 * Runs one deferred task picked by the integer kind: surface setup on a GL renderer, a one-time
 * install ping, player rate notifications, or pruning capture-result listeners. Each branch casts
 * target and payload to its own types, so a wrong pairing fails with a ClassCastException when
 * run. Any kind above 4 goes to the capture-result branch.
 */
package app.tasks

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.util.Size
import android.view.Surface
import camera.CameraControl
import com.appsflyer.internal.AFj1tSDK
import events.EventJson
import logging.EventLogger
import org.json.JSONException
import org.json.JSONObject
import player.PlaybackRate
import player.PlayerBridge
import processing.SurfaceProcessor
import processing.SurfaceResultListener
import sdk.ApiRequest
import sdk.LoggingBehavior
import sdk.SdkCore
import sdk.SdkException
import shield.CrashShield
import support.AttributionIds
import support.Logger

/**
 * Runs one of several deferred tasks, selected by [kind].
 */
class MultiTaskRunnable(val kind: Int, val target: Any?, val payload: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as androidx.camera.core.e_2).let {
                it.d()
                (payload as androidx.camera.core.e_2?)?.d()
            }
            1 -> {
                val processor = target as SurfaceProcessor
                // The count goes up before any setup, so it stays raised even if a later step
                // throws.
                processor.inputSurfaceCount++
                val renderer = processor.renderer
                // Both checks run before the texture is created, because the SurfaceTexture is
                // bound to the renderer's texture id.
                renderer.checkInitialized(true)
                renderer.checkGlThread()
                val surfaceTexture = SurfaceTexture(renderer.textureId)
                val first = payload as SurfaceRequest
                val sz: Size = first.resolution
                // The buffer size matches the requested resolution, for example 1920x1080, so
                // producer frames arrive at that size.
                surfaceTexture.setDefaultBufferSize(sz.width, sz.height)

                val surface = Surface(surfaceTexture)
                val surfaceOutput = SurfaceResultListener(processor, surfaceTexture, surface)
                first.provideSurface(surface, processor.glExecutor, surfaceOutput)
                // Frame callbacks reach the processor on its GL handler and are registered only
                // after the surface has been handed out.
                surfaceTexture.setOnFrameAvailableListener(processor, processor.glHandler)
            }
            2 -> {
                AFj1tSDK.a(target as AFj1tSDK, payload as Context)
            }
            3 -> {
                val context = target as Context
                val applicationId = payload as String
                val sdkCore = SdkCore.INSTANCE
                // The whole ping is skipped while the crash shield flags the SDK core.
                if (!CrashShield.isObjectCrashing(sdkCore)) {
                    try {
                        try {
                            val identifiers = AttributionIds.Companion.fromContext(context)
                            val preferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0)
                            // The key is per application, so applicationId "123" reads and writes
                            // "ping123".
                            val pingKey = "ping$applicationId"
                            val lastPing = preferences.getLong(pingKey, 0L)
                            val activity: JSONObject = try {
                                EventJson.build(
                                    EventJson.ActivityType.MOBILE_INSTALL_EVENT,
                                    identifiers,
                                    EventLogger.anonymousDeviceId(context),
                                    SdkCore.getLimitEventUsage(context),
                                    context
                                )
                            } catch (e: JSONException) {
                                // This exception is caught and dropped by the catch(Exception)
                                // below.
                                throw SdkException("An error occurred while publishing install.", e)
                            }
                            // For example, "123" gives the path "123/activities".
                            val graphPath = String.format("%s/activities", applicationId)
                            val request = ApiRequest.Companion.newPostRequest(null, graphPath, activity, null)
                            // The install is only sent while no earlier ping has been stored.
                            if (lastPing == 0L && request.executeAndWait().error == null) {
                                val editor = preferences.edit()
                                // The timestamp is stored only after an error-free response. A
                                // failed attempt leaves the stored value at 0, so a later run
                                // retries.
                                editor.putLong(pingKey, System.currentTimeMillis())
                                editor.apply()
                                Logger.Companion.log(LoggingBehavior.APP_EVENTS, SdkCore.TAG, "MOBILE_APP_INSTALL has been logged")
                            }
                        } catch (e: Exception) {
                            // Failures of the install ping are ignored.
                        }
                    } catch (e: Throwable) {
                        // Throwables that are not Exceptions, such as Errors, reach the crash
                        // shield.
                        CrashShield.handleThrowable(e, sdkCore)
                    }
                }
            }
            4 -> {
                val it = target as PlayerBridge
                val playbackRate = payload as PlaybackRate
                for (listener in it.player.listeners) {
                    listener.onPlaybackRateChange(it.player.instance, playbackRate)
                }
            }
            else -> {
                (target as CameraControl.SessionCallback).let {
                    // Matches are collected first and removed after the loop, because removing
                    // from a HashSet while iterating it would throw
                    // ConcurrentModificationException.
                    val apply = HashSet<CameraControl.CaptureResultListener>()
                    val list = it.resultListeners as HashSet<CameraControl.CaptureResultListener>
                    for (listener in list) {
                        if (listener.matches(payload as TotalCaptureResult)) {
                            apply.add(listener)
                        }
                    }
                    if (apply.isNotEmpty()) {
                        // Listeners that matched leave the shared set, so they are not checked
                        // against later capture results.
                        list.removeAll(apply)
                    }
                }
            }
        }
    }
}
