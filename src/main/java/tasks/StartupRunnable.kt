/*
 * Runs one of six actions chosen by kind, casting target to the type each action needs. Kinds 0
 * and 1 each make one call on target. Any kind above 4 falls through to the last branch, which
 * notifies every client holder in a set that it has closed.
 */
package tasks

import android.content.Context
import app.client.ClientHolder
import app.logging.ReasonData
import app.logging.ReasonLogger
import app.profile.InlineExecutor
import app.reporting.ErrorReporter
import app.tasks.DeferredAction
import com.appsflyer.AFLogger
import com.appsflyer.internal.AFh1wSDK

class StartupRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as CaptureQueue).issueNext()
            1 -> (target as DeferredAction).perform()
            2 -> {
                val executor = InlineExecutor()
                val diagnostics = androidx.profileinstaller.c_2.a
                androidx.profileinstaller.c_2.b(target as Context, executor, diagnostics, false)
            }
            3 -> AFLogger.a(target as Array<AFh1wSDK>)
            4 -> {
                val reason = target as ReasonData
                // Flushing is skipped while ErrorReporter marks ReasonLogger as crashing. Any
                // Throwable thrown by flush goes to ErrorReporter instead of escaping run.
                if (!ErrorReporter.isCrashing(ReasonLogger::class.java)) {
                    try {
                        ReasonLogger.flush(reason)
                    } catch (e: Throwable) {
                        ErrorReporter.handleThrowable(e, ReasonLogger::class.java)
                    }
                }
            }
            else -> for (holder in target as LinkedHashSet<ClientHolder>) {
                // Holders are visited in insertion order. onClosed must not add to or remove from
                // this set during the loop, or the iterator throws
                // ConcurrentModificationException.
                holder.manager().onClosed(holder)
            }
        }
    }
}
