/*
 * Sends auth screen views and successful registrations to the injected event sink as named events,
 * with each registration type mapped to a lowercase string.
 */
package analytics.auth

import app.analytics6.EventSink

class AuthAnalyticsTracker(
    private val analyticEventTracker: EventSink,
) : AuthAnalytics {

    override fun trackAccountScreenView() {
        analyticEventTracker.track("view_account_scr")
    }

    override fun trackRegistrationSuccess(
        type: AuthAnalytics.RegistrationType
    ) {
        // With no else branch, this when must cover every type, so a new type needs a mapping
        // here.
        val authAnalyticsType = when (type) {
            AuthAnalytics.RegistrationType.GOOGLE -> "google"
            AuthAnalytics.RegistrationType.FACEBOOK -> "facebook"
        }
        analyticEventTracker.track("reg_successful", "type" to authAnalyticsType)
    }

}
