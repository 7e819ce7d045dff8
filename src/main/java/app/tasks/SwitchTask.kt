/*
 * Runs one of five deferred actions picked by kind: forwarding a request, checking how a surface
 * ended, completing a handle from a Callable, re-queueing events by result code, or restarting a
 * repeating indexing timer. Some branches read or write shared static state, such as the surface
 * counters and the retry count.
 */
package app.tasks

import android.util.Log
import camera.ManagedSurface
import indexing.ViewIndexer
import jobs.CallableFuture
import retry.EventRetry
import safety.CrashGuard
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Callable

class SwitchTask(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    override fun run() {

        when (kind) {
            0 -> {
                val callback = first as SurfaceOutput.Provider
                val result = second as Result?
                callback.onRequest(result)
            }

            1 -> {
                val obj = first as ManagedSurface
                val stackTraceString = second as String?
                try {
                    obj.terminationFutureRef.get()
                    // Only when reading the termination reference succeeds is the graceful count
                    // decremented, e.g. 3 becomes 2, and passed on together with the active count.
                    obj.setClosedSuccessfully(
                        ManagedSurface.terminatedGracefullyCount.decrementAndGet(),
                        ManagedSurface.activeCount.get(),
                        "Surface terminated",
                    )
                } catch (e: Exception) {
                    // On failure the counters stay as they were. The error is logged with the
                    // stack trace passed in second, then raised as an IllegalArgumentException
                    // built under the surface lock.
                    DebugLog.error(
                        "DeferrableSurface",
                        "Unexpected surface termination for $obj\nStack Trace:\n$stackTraceString",
                    )
                    synchronized(obj.lock) {
                        val errorMessage: String =
                            java.lang.String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                obj,
                                obj.closed,
                                obj.useCount,
                            )
                        throw IllegalArgumentException(errorMessage, e)
                    }
                }
            }

            2 -> {
                val callable = first as Callable<*>
                val future = second as CallableFuture.Submission
                val completer = future.`this$0`
                try {
                    // The callable's value, or any Exception it throws, completes the handle; an
                    // Error is not caught and leaves run.
                    completer.set(callable.call())
                } catch (e: Exception) {
                    completer.setException(e)
                }
            }

            3 -> {
                val tasks = second as List<Any?>
                // The value in delay is checked against two code sets; codes in skippedCodes, or
                // in neither set, leave the pending events unchanged.
                val delay = first as Int?

                if (EventRetry.skippedCodes.contains(delay)) {
                } else if (EventRetry.retryCodes.contains(delay)) {
                    // A retryable code puts the batch back at the front of the pending events and
                    // raises the count, up to five times. When the count is already 5, the pending
                    // events are cleared and the count is reset to 0.
                    if (EventRetry.retryCount >= 5) {
                        EventRetry.pendingEvents().clear()
                        EventRetry.retryCount = 0
                    } else {
                        EventRetry.pendingEvents().addAll(
                            0,
                            tasks,
                        )
                        EventRetry.retryCount = EventRetry.retryCount + 1
                    }
                }
            }

            else -> {
                val obj = first as ViewIndexer
                val task: TimerTask = second as ViewIndexer.IndexingTask
                if (CrashGuard.isBlocked(ViewIndexer::class.java)) {
                    return
                }
                try {
                    try {
                        // Any earlier timer is cancelled and the previous result cleared. A new
                        // Timer then runs the task at once and every 1000 ms after, and it is
                        // stored so the next run can cancel it.
                        val uploadTimer = obj.timer
                        uploadTimer?.cancel()
                        obj.previousResult = null
                        val uploadTimer2 = Timer()
                        uploadTimer2.scheduleAtFixedRate(task, 0, 1000L)
                        obj.timer = uploadTimer2
                    } catch (e: Exception) {
                        Log.e(ViewIndexer.TAG, "Error scheduling indexing job", e)
                    }
                } catch (th: Throwable) {
                    // Throwables the inner catch misses, such as Errors, go to CrashGuard instead
                    // of out of run.
                    CrashGuard.handleThrowable(th, ViewIndexer::class.java)
                }
            }
        }
    }
}
