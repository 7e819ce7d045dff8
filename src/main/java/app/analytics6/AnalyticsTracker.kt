package app.analytics6

/**
 * Passes the user id on to every analytics service.
 */
interface AnalyticsTracker {
    fun setUserId(id: String?, isRegistered: Boolean)
}
