package app.connection

import android.app.Activity

/**
 * The user-consent (UMP) form and the consent status it reports.
 */
interface ConsentStatus {
    /**
     * True when the privacy options form must be reachable from settings.
     */
    val isActive: Boolean

    fun getConsentStatus(): Status

    fun isFormAvailable(): Boolean

    suspend fun requestConsentInfoUpdate(activity: Activity, forcedGeoRegion: Int?): Result<Status>

    suspend fun loadConsentForm(): Result<Unit>

    suspend fun showConsentForm(activity: Activity): Result<Unit>

    suspend fun loadAndShowConsentFormIfRequired(activity: Activity): Result<Unit>

    suspend fun showPrivacyOptionsForm(activity: Activity): Result<Unit>

    enum class Status {
        UNKNOWN,
        REQUIRED,
        NOT_REQUIRED,
        OBTAINED,
    }
}
