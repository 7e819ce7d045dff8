/*
 * Runs one of several callbacks, chosen by run_type. In each branch obj and obj2 are cast to the
 * types that branch expects, so passing the wrong pair for a run_type throws ClassCastException
 * when run executes. Type 5 forces an upload at the highest priority and then releases a waiting
 * latch. Types 4, 3 and 2 deliver an error or a result to a callback. Type 1 hands a runnable to
 * AFj1sSDK.a, and type 0 tells a job service that a job is done. Any other value completes a
 * worker's future while holding that worker's lock.
 */
package background.tasks

import android.app.job.JobParameters
import android.util.Log
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.auth.AuthHolder
import app.errors.CardComponent
import app.errors.Callback
import app.errors2.ErrorData
import app.requests.RequestController
import com.appsflyer.internal.AFj1sSDK
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import futures.ResultFuture
import java.util.concurrent.CountDownLatch
import reports.ReportQueue
import transport.SendPriority
import transport.runtime.TransportImpl
import transport.runtime.TransportRuntime

/** Runs one of several tasks, chosen by [run_type]; [obj] and [obj2] are that task's arguments. */
class TaskRunner(val run_type: Int, obj: Any?, obj2: Any?) : Runnable {

    val obj: Any? = obj
    val obj2: Any? = obj2


    override fun run() {

        // Any value other than 0 to 5 falls through to the worker branch.
        when (run_type) {
            5 -> {
                val queue = obj as ReportQueue
                // Exceptions inside the try are swallowed, so the latch below is still counted
                // down and a waiting thread is not held up by a failed upload.
                try {
                    val transport = queue.transport
                    val priority = SendPriority.HIGHEST
                    if (transport is TransportImpl) {
                        // Only TransportImpl exposes a transport context, so only that case can be
                        // re-sent at HIGHEST priority.
                        val context = transport.transportContext.withPriority(priority)
                        TransportRuntime.getInstance().uploader.upload(context, 1)
                    } else {
                        // Anything other than TransportImpl is only logged, and only if WARN is
                        // loggable for this tag; the latch is released either way.
                        val tag = "TRuntime." + "ForcedSender"
                        if (Log.isLoggable(tag, Log.WARN)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (unused: Exception) {
                }
                ((obj2 as CountDownLatch).countDown())
                return
            }
            4 -> {
                (obj as RequestController).requireCallback().onError(obj2 as ErrorData)
                return
            }
            3 -> {
                (obj as AuthHolder).callback.onResult(obj2 as CardComponent)
                return
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                (obj as Callback<Any, Any>).onError(obj2 as Any)
                return
            }
            1 -> {
                AFj1sSDK.a(obj as AFj1sSDK?, obj2 as Runnable?)
                return
            }
            0 -> {
                (obj as JobInfoSchedulerService?)!!.jobFinished(
                    obj2 as JobParameters?,
                    false
                )
                return
            }
            else -> {
                val worker = obj as ConstraintTrackingWorker
                val innerFuture = obj2 as ResultFuture
                // Holding the lock on f makes the check of i and the future update a single step
                // for any other code that locks f.
                synchronized(worker.f) {
                    if (worker.i) {
                        worker.future.set(androidx.work.d_2.a_2.b_2())
                    } else {
                        // Otherwise the worker's future is chained to the inner future and
                        // completes when that one does.
                        worker.future.setFuture(innerFuture)
                    }
                }
            }
        }
    }
}
