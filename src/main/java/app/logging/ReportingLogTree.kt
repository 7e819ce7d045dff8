/*
 * Timber tree that forwards INFO, WARN and ASSERT messages to Crashlytics as "tag: message" log
 * lines and, for ERROR, also records an exception; VERBOSE and DEBUG match no branch and are
 * dropped.
 */
package app.logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class ReportingLogTree : Timber.Tree() {
    override fun log(priority: Int,tag: String?,message: String,t: Throwable?,) {
        when (priority) {
            Log.INFO, Log.WARN, Log.ASSERT -> {
                val line = "$tag: $message"
                FirebaseCrashlytics.getInstance().log(line)
            }
            Log.ERROR -> {
                val line = "$tag: $message"
                FirebaseCrashlytics.getInstance().log(line)
                // With no throwable, MessageException wraps the message, so the error is still
                // recorded as an exception.
                FirebaseCrashlytics.getInstance().recordException(t ?: MessageException(message))
            }
        }
    }

    class MessageException(message: String) : Exception(message)
}
