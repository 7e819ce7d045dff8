/*
 * Turns a UMP consent form load failure into an exception on the waiting coroutine, wrapping the
 * error code and message in ConsentException so the suspended caller throws it.
 */
package app.lifecycle2

import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class ConsentFormLoadFailureListener(private val continuation: Continuation<Unit>) :
    UserMessagingPlatform.OnConsentFormLoadFailureListener {
    override fun onConsentFormLoadFailure(formError: FormError) {
        continuation.resumeWithException(GoogleUmpManager.ConsentException(formError.errorCode, formError.message))
    }
}
