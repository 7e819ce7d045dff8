/*
 * Wraps the callback-based consent SDK calls as suspend functions that return a Result. Each call
 * switches to the main thread and suspends until a listener resumes the continuation. Any failure
 * is logged under TAG before it is returned. Status reads go straight to the ConsentInformation
 * obtained at construction. The consent-info update and the form load are bounded by TIMEOUT_MS,
 * while the show calls wait for the user without a limit. showConsentForm relies on consentForm
 * being non-null once loadConsentForm succeeds.
 */
package app.lifecycle2

import android.app.Activity
import android.content.Context
import app.connection.ConsentStatus
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import timber.log.Timber

/**
 * The user-consent form of Google's User Messaging Platform. Each call returns its failure in the
 * Result instead of throwing.
 */
class GoogleUmpManager(private val context: Context) : ConsentStatus {

    /**
     * Fetched once per manager; every status getter below reads the SDK's current values from it
     * rather than from a copy kept here.
     */
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    /** The loaded form, until it is shown and dismissed. */
    var consentForm: ConsentForm? = null

    /**
     * True only for the REQUIRED privacy-options status; NOT_REQUIRED and a not-yet-known status
     * both give false.
     */
    override val isActive: Boolean
        get() = consentInformation.privacyOptionsRequirementStatus ==
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    /**
     * Maps the SDK's integer status to the app's enum; any other value, such as the SDK's UNKNOWN
     * before an update, becomes UNKNOWN.
     */
    override fun getConsentStatus(): ConsentStatus.Status = when (consentInformation.consentStatus) {
        ConsentInformation.ConsentStatus.REQUIRED -> ConsentStatus.Status.REQUIRED
        ConsentInformation.ConsentStatus.NOT_REQUIRED -> ConsentStatus.Status.NOT_REQUIRED
        ConsentInformation.ConsentStatus.OBTAINED -> ConsentStatus.Status.OBTAINED
        else -> ConsentStatus.Status.UNKNOWN
    }

    override fun isFormAvailable(): Boolean = consentInformation.isConsentFormAvailable

    /**
     * forcedGeoRegion, when set, is the debug geography the request is made for.
     */
    override suspend fun requestConsentInfoUpdate(
        activity: Activity,
        forcedGeoRegion: Int?,
    ): Result<ConsentStatus.Status> = runCatching {
        // Debug settings are attached only when forcedGeoRegion is given, so a null value makes
        // the request for the device's real geography.
        val params = ConsentRequestParameters.Builder().apply {
            if (forcedGeoRegion != null) {
                setConsentDebugSettings(
                    ConsentDebugSettings.Builder(context).setDebugGeography(forcedGeoRegion).build()
                )
            }
        }.build()
        // The timeout covers both the dispatcher switch and the callback wait. When it fires,
        // runCatching catches the TimeoutCancellationException and returns it as a failed Result.
        withTimeout(TIMEOUT_MS) {
            withContext(Dispatchers.Main) {
                suspendCancellableCoroutine<ConsentStatus.Status> { continuation ->
                    consentInformation.requestConsentInfoUpdate(
                        activity,
                        params,
                        ConsentInfoUpdateListener(continuation as kotlin.coroutines.Continuation<Any>, this@GoogleUmpManager),
                        ConsentInfoUpdateFailureListener(continuation),
                    )
                }
            }
        }
    }.onFailure { Timber.tag(TAG).e(it, "requestConsentInfoUpdate") }

    override suspend fun loadConsentForm(): Result<Unit> = runCatching {
        withTimeout(TIMEOUT_MS) {
            withContext(Dispatchers.Main) {
                suspendCancellableCoroutine<Unit> { continuation ->
                    UserMessagingPlatform.loadConsentForm(
                        context,
                        ConsentFormLoadListener(continuation as kotlin.coroutines.Continuation<Any>, this@GoogleUmpManager),
                        ConsentFormLoadFailureListener(continuation),
                    )
                }
            }
        }
    }.onFailure { Timber.tag(TAG).e(it, "loadConsentForm") }

    /**
     * Shows the loaded form, loading it first when none is loaded.
     */
    override suspend fun showConsentForm(activity: Activity): Result<Unit> = runCatching {
        // A failed load is rethrown by getOrThrow, so it is logged once by loadConsentForm and
        // again here.
        if (consentForm == null) loadConsentForm().getOrThrow()
        val form = checkNotNull(consentForm) { "Consent form is not loaded" }
        // No timeout here: the call stays suspended while the form is on screen, until the
        // continuation given to the dismiss listener resumes.
        withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<Unit> { continuation ->
                form.show(activity, ConsentFormDismissListener(continuation, this@GoogleUmpManager))
            }
        }
    }.onFailure { Timber.tag(TAG).e(it, "showConsentForm") }

    /**
     * No timeout here either; the wait ends only when the result listener resumes the
     * continuation.
     */
    override suspend fun loadAndShowConsentFormIfRequired(activity: Activity): Result<Unit> = runCatching {
        withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<Unit> { continuation ->
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    activity,
                    ConsentFormResultListener(continuation),
                )
            }
        }
    }.onFailure { Timber.tag(TAG).e(it, "loadAndShowConsentFormIfRequired") }

    override suspend fun showPrivacyOptionsForm(activity: Activity): Result<Unit> = runCatching {
        withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<Unit> { continuation ->
                UserMessagingPlatform.showPrivacyOptionsForm(
                    activity,
                    ConsentFormResultListener(continuation),
                )
            }
        }
    }.onFailure { Timber.tag(TAG).e(it, "showPrivacyOptionsForm") }

    /** A failure reported by the consent SDK: its error code and message. */
    class ConsentException(val errorCode: Int, message: String?) : Exception(message)

    /**
     * TIMEOUT_MS, 10_000 ms or 10 s, bounds only requestConsentInfoUpdate and loadConsentForm.
     */
    private companion object {
        const val TAG = "GoogleUmpManager"
        const val TIMEOUT_MS = 10_000L
    }
}
