/*
 * Receives analytics events. track wraps a name and parameter pairs into one event.
 */
package app.analytics6

import analytics.purchase.AnalyticsEvent

interface EventSink {

    fun trackEvent(event: AnalyticsEvent)

    fun track(name: String, vararg params: Pair<String, Any?>) {
        trackEvent(object : AnalyticsEvent(name, *params) {})
    }
}
