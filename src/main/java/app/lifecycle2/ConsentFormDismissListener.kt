package app.lifecycle2

import P5.b_2
import P5.e_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ConsentFormDismissListener(
    private val continuation: Continuation<Unit>,
    private val owner: ConsentManager
) : b_2.a_2 {

    override fun a(formError: e_2?) {
        // Cleared before resuming, so code run by the resumed caller no longer sees the dismissed
        // form.
        owner.consentForm = null
        if (formError != null) {
            continuation.resumeWithException(ConsentManager.ConsentException(formError.a, formError.b))
        } else {
            continuation.resume(Unit)
        }
    }
}
