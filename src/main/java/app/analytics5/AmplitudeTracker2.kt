/*
 * Adds setters for Amplitude user properties to the analytics service contract: ad limits, consent
 * and CMP state, test-group values and launch-offer settings.
 */
package app.analytics5

import app.analytics6.AnalyticsListeners
import app.repository.AdLimit
import app.tracking.AnalyticsConsentStatus

/**
 * Amplitude analytics with the user properties the app sets.
 */
interface AmplitudeTracker2 : AnalyticsListeners {
    fun setLimitedId(limit: AdLimit)

    fun setCmpShow(show: Boolean)

    fun setControlGroup(value: Int)

    fun setLimitedInsects(limit: AdLimit)

    fun setLimitedCol(limit: AdLimit)

    fun setAiInsectModelTest(aiModel: String)

    fun setAttentionAlertTest(value: Int)

    fun setAnalyticsShare()

    fun setCmpStatus(status: AnalyticsConsentStatus)

    /**
     * All launch-offer settings arrive together in one call of six values.
     */
    fun setLaunchOffer(
        specialOffer: Boolean,
        launchOffer: Boolean,
        launchOfferCount: Int,
        launchOfferFrequency: Int,
        launchOfferDelay: Long,
        expandLaunch: Int
    )

    fun setupAnalyticLimitation(isNewInstall: Boolean)
}
