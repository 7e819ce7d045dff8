/*
 * Resumes a suspended coroutine when a UMP consent form is dismissed: normally on a null error,
 * otherwise with a ConsentException carrying the error's code and message. Unlike
 * ConsentFormDismissListener, it clears no owner state.
 */
package app.lifecycle2

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ConsentFormResultListener(
    private val continuation: Continuation<Unit>
) :
    ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(formError: FormError?) {
        if (formError != null) {
            continuation.resumeWithException(GoogleUmpManager.ConsentException(formError.errorCode, formError.message))
        } else {
            continuation.resume(Unit)
        }
    }
}
