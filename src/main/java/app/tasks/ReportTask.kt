/*
 * Runs one of seven deferred actions, picked by kind, over two untyped arguments that are cast on
 * entry. Most branches forward a value or error to a consumer, callback or listener. Kind 2
 * records a throwable as a non-fatal event for the open session, and kind 4 persists an event
 * batch; both have guards that can drop the work. A kind paired with the wrong argument types
 * fails with ClassCastException at run time.
 */
package app.tasks

import android.util.Log
import android.view.Surface
import appevents.AccessTokenAppId
import appevents.AppEventBatch
import appevents.AppEventQueue
import appevents.AppEventStore
import crash.CrashCore
import errors.QueryException
import failures.ExceptionRef
import listeners.StateListener
import lookup.LookupHandler
import query.QueryHandler
import results.RequestCallback
import safety.CrashGuard
import tracking.StateTracker
import util.ResultConsumer

class ReportTask(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    override fun run() {

        when (kind) {
            0 -> {
                val consumer = first as ResultConsumer
                val surface = second as Surface?
                val input = SurfaceResult(4, surface)
                consumer.accept(input)
            }

            1 -> {
                val obj: androidx.fragment.app.T_2 = first as androidx.fragment.app.d_2
                val callback = second as androidx.fragment.app.T_2.c_2
                obj.a(callback)
            }

            2 -> {
                val m = (first as CrashCore).controller
                // Thread and time are taken when the task runs, before any check, and go into the
                // stored event.
                val thread = Thread.currentThread();
                val now: Long = System.currentTimeMillis()

                val handler = m.crashHandler
                // While a crash is being handled, the throwable is dropped without logging or
                // persisting.
                if (handler != null && handler.handlingCrash.get()) return

                // Milliseconds become whole seconds by integer division, e.g. 12345678 gives
                // 12345.
                val timestamp = now / 1000L
                val currentSessionId: String? = m.currentSessionId()
                // With no open session the throwable is not kept; only a warning is logged.
                if (currentSessionId == null) {
                    Log.w(
                        "FirebaseCrashlytics",
                        "Tried to write a non-fatal exception while no session was open.",
                        null,
                    )
                } else {
                    val crashlyticsCore = m.reporter

                    val logFileName = "Persisting non-fatal event for session ".plus(currentSessionId)
                    if (Log.isLoggable("FirebaseCrashlytics",Log.VERBOSE)) {
                        Log.v("FirebaseCrashlytics", logFileName, null)
                    }

                    val ue = second as Throwable?
                    val compressed  = false && true
                    crashlyticsCore.persistEvent(ue, thread, currentSessionId, "error", timestamp, compressed)
                }
            }

            3 -> {
                val handler = first as QueryHandler
                val error = second as QueryException

                val obj = handler.callback
                obj.onError(error)
            }
            4 -> {
                val config = first as AccessTokenAppId
                val request = second as AppEventBatch
                // Nothing is stored while CrashGuard blocks AppEventQueue, and any throwable from
                // storing goes to CrashGuard instead of out of run.
                if (!CrashGuard.isBlocked(AppEventQueue::class.java)) {
                    try {
                        AppEventStore.persistEvents(config, request)
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(th, AppEventQueue::class.java)
                    }
                }
            }
            5 -> {
                val bc = first as LookupHandler
                val mx = second as ExceptionRef
                (bc.callback() as RequestCallback<Any?, Any?>).onError(mx.error)
            }
            else -> {
                val list = first as List<StateListener>
                val options = second as StateTracker

                // currentState is read again for each listener, not once for the whole loop.
                for (callback in list) { callback.onStateChanged(options.currentState) }
            }
        }
    }

}
