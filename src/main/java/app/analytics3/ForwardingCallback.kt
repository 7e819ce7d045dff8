/*
 * Adapts one stored listener to five callback interfaces, and each method casts listener to the
 * type it expects, so only the interface matching what was passed in may be called. onValue
 * connects a Crashlytics analytics proxy to an analytics registry once the registry is available.
 * onSuccess picks its target by kind. The remaining methods schedule work or return values held by
 * the listener.
 */
package app.analytics3

import adapter.Completer
import analytics.AnalyticsRegistry
import android.util.Log
import app.crashlytics.CrashlyticsLogger
import callback.ValueProvider
import callback.ValueSource
import camera.SessionFutureHolder
import camera.TaskRunnable
import capture.CaptureRequestTracker
import com.google.android.gms.common.api.internal.k0_2
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import concurrent.PendingFuture
import credentials.ResultCallback
import crashlytics.AnalyticsProxy
import events.BlockingEventLogger
import events.BreadcrumbReceiver
import events.DirectEventLogger
import futures.AsyncTransform
import handlers.SuccessHandler
import java.util.concurrent.TimeUnit

class ForwardingCallback(
    val listener: Any,
    val kind: Int
) : AsyncTransform, ValueSource.Listener, OnSuccessListener<Any?>,
    Completer.CompleterResolver, SuccessContinuation<Any?, Any?> {

    /**
     * Queues a TaskRunnable with code 5 on the tracker's own executor, so the work runs later; the
     * returned string is fixed and does not depend on the completer.
     */
    override fun attachCompleter(completer: Completer.CompleterValue): Any {
        val tracker = listener as CaptureRequestTracker
        tracker.executor.execute(TaskRunnable(5, tracker, completer))
        return "updateSessionConfigAsync"
    }

    override fun onValue(provider: ValueProvider) {
        val proxy = listener as AnalyticsProxy
        val logger = CrashlyticsLogger.instance
        logger.debug("AnalyticsConnector now available.")
        val registry = provider.get() as AnalyticsRegistry
        val directLogger = DirectEventLogger(registry)
        val analyticsListener = k0_2()
        // Tries the "clx" origin first; a null handle means registration failed, and the code then
        // retries with "crash", warning only if that older origin succeeds.
        var handle = registry.registerListener("clx", analyticsListener)
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null)
            }
            // Fall back to the older origin name
            handle = registry.registerListener("crash", analyticsListener)
            if (handle != null) {
                Log.w(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null
                )
            }
        }
        if (handle != null) {
            logger.debug("Registered Firebase Analytics listener.")
            val receiver = BreadcrumbReceiver()
            val blockingLogger = BlockingEventLogger(directLogger, TimeUnit.MILLISECONDS)
            // Handlers are copied into the receiver, and the listener and proxy fields are set
            // under one lock on proxy, so code that also locks proxy sees the handler list and the
            // new receiver and logger together.
            synchronized(proxy) {
                for (handler in proxy.handlers) {
                    receiver.register(handler)
                }
                analyticsListener.b = receiver
                analyticsListener.a = blockingLogger
                proxy.eventReceiver = receiver
                proxy.eventLogger = blockingLogger
            }
        } else {
            // Both origins returned null, so nothing is wired and the proxy keeps its earlier
            // receiver and logger.
            logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null)
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            // Kind 3 selects ResultCallback; any other kind, including 0, casts to SuccessHandler.
            3 -> (listener as ResultCallback).invoke(result)
            else -> (listener as SuccessHandler).invoke(result)
        }
    }

    override fun then(result: Any?): Task<Any?> {
        // Ignores result and returns a task already completed with the listener itself.
        return Tasks.forResult<Any?>(listener as com.google.firebase.remoteconfig.internal.c_2.a_2)
    }

    override fun apply(input: Any?): PendingFuture {
        // Ignores input and returns the future held by the listener, read at the moment of the
        // call.
        return (listener as SessionFutureHolder).future
    }

}
