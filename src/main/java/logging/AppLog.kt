package logging

import timber.log.Timber

/** The app's debug log, written through Timber. */
object AppLog {
    fun log(message: String) {
        Timber.d(message)
    }

    fun debug(message: String) {
        Timber.d(message)
    }

    fun warn(message: String) {
        Timber.w(message)
    }

    /** Sets the tag of the next message logged on this thread. */
    fun tag(tag: String) {
        Timber.tag(tag)
    }

    fun info(message: String) {
        Timber.i(message)
    }

    fun warn(message: String, t: Throwable) {
        Timber.w(t, message)
    }

    fun error(message: String) {
        Timber.e(message)
    }

    fun error(t: Throwable, message: String? = null) {
        Timber.e(t, message)
    }

    fun e(t: Throwable) {
        Timber.e(t)
    }
}
