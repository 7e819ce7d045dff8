/*
 * Fails a coroutine awaiting a consent-information update: the UMP failure's code and message
 * become a ConsentException thrown at the suspension point, so this listener never delivers a
 * ConsentStatus.Status result.
 */
package app.lifecycle2

import app.connection.ConsentStatus
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class ConsentInfoUpdateFailureListener(private val continuation: Continuation<ConsentStatus.Status>) :
    ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(formError: FormError) {
        continuation.resumeWithException(GoogleUmpManager.ConsentException(formError.errorCode, formError.message))
    }
}
