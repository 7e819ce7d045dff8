/*
 * Maps each onboarding callback onto one named event of the shared sink; page views carry the page
 * number and sign-ins a lowercase provider type.
 */
package app.analytics

import app.analytics6.EventSink

/**
 * The onboarding analytics tracker over the shared event sink.
 */
class OnboardingAnalyticsTracker(
    private val analyticEventTracker: EventSink,
) : OnboardingAnalyticEvents {

    override fun trackPage(page: Int) {
        analyticEventTracker.track("onboarding_screen_show", "page" to page)
    }

    override fun trackSearch() {
        analyticEventTracker.track("view_start_reg_scr")
    }

    override fun trackSearchContinue() {
        analyticEventTracker.track("tap_start_reg_continue")
    }

    override fun trackSignIn(provider: OnboardingAnalyticEvents.Provider) {
        // Exhaustive over Provider, so adding a provider will not compile until it is given a type
        // string.
        val type = when (provider) {
            OnboardingAnalyticEvents.Provider.GOOGLE -> "google"
            OnboardingAnalyticEvents.Provider.FACEBOOK -> "facebook"
        }
        analyticEventTracker.track("start_reg_successful", "type" to type)
    }
}
