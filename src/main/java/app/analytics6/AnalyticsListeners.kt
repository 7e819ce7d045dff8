package app.analytics6

import analytics.purchase.AnalyticsEvent
import analytics.purchase.AnalyticsProvider

/**
 * One analytics service. Its listeners may take over events of their own kind.
 */
interface AnalyticsListeners {
    val provider: AnalyticsProvider

    val listeners: List<AnalyticsListener>

    /**
     * Services that keep no user id leave this empty.
     */
    fun setUserId(id: String?, isRegistered: Boolean) {}

    fun trackEvent(event: AnalyticsEvent)

    interface AnalyticsListener {
        fun accepts(event: AnalyticsEvent): Boolean

        fun trackEvent(event: AnalyticsEvent)
    }
}
