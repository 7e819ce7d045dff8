package app.work.di

import H5.G0_2
import android.content.Context
import kotlinx.coroutines.CancellableContinuation

// Depending on how it is built, source holds the context holder used by get() or the
// pending continuation that the result callbacks resume.
class WorkProvider(@JvmField val source: Any?) : V4.b_2<a5.u_2>, f2.k_2<Void?, g2.a_2> {

    override fun a(e: g2.a_2) {
        @Suppress("UNCHECKED_CAST")
        val continuation = source as CancellableContinuation<Unit>
        // Checking isActive first means a late or second callback does not resume a continuation
        // that has already completed, which would throw.
        if (continuation.isActive) {
            continuation.resumeWith(Result.failure(e))
        }
    }

    override fun get(): a5.u_2 {
        // source must be a G0_2 here. An instance built around a continuation throws
        // ClassCastException.
        val context = (source as G0_2).a as Context
        return a5.u_2(a5.u_2.d, context, "com.google.android.datatransport.events")
    }

    override fun onResult(result: Void?) {
        @Suppress("UNCHECKED_CAST")
        val continuation = source as CancellableContinuation<Unit>
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(Unit))
        }
    }
}
