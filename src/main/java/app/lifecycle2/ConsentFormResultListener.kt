package app.lifecycle2

import P5.b_2
import P5.e_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ConsentFormResultListener(
    private val continuation: Continuation<Unit>
) :
    b_2.a_2 {

    /**
     * A null error means the form finished without failure; each branch resumes exactly once.
     */
    override fun a(formError: e_2?) {
        if (formError != null) {
            continuation.resumeWithException(ConsentManager.ConsentException(formError.a, formError.b))
        } else {
            continuation.resume(Unit)
        }
    }
}
