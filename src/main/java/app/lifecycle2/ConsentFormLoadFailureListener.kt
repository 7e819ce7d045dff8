package app.lifecycle2

import P5.e_2
import P5.f_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class ConsentFormLoadFailureListener(private val continuation: Continuation<Unit>) :
    f_2 {
    /**
     * Fails the suspended caller; a continuation resumes only once, so a repeat call throws.
     */
    override fun onConsentFormLoadFailure(formError: e_2) {
        continuation.resumeWithException(ConsentManager.ConsentException(formError.a, formError.b))
    }
}
