/*
 * Bridges the UMP consent form's dismissal callback to a suspended coroutine, which resumes
 * normally on a null error or with a ConsentException built from the error's code and message.
 */
package app.lifecycle2

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ConsentFormDismissListener(
    private val continuation: Continuation<Unit>,
    private val owner: GoogleUmpManager
) : ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(formError: FormError?) {
        // The owner's form is cleared before resuming, so code that runs after the coroutine
        // continues never sees the dismissed form.
        owner.consentForm = null
        if (formError != null) {
            continuation.resumeWithException(GoogleUmpManager.ConsentException(formError.errorCode, formError.message))
        } else {
            continuation.resume(Unit)
        }
    }
}
