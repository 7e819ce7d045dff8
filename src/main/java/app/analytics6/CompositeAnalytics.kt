/*
 * Sends each analytics call to several tracking back ends. setUserId reaches all four injected
 * trackers, but trackEvent only walks the three in trackers, so qonversion learns the user id and
 * never receives events. For each event, the providers in its destinations decide which trackers
 * see it.
 */
package app.analytics6

import app.analytics.appsflyer.AnalyticsService
import analytics.purchase.AnalyticsEvent
import app.analytics.firebase.FirebaseTracker
import app.analytics.qonversion.QonversionTracker
import app.analytics5.AmplitudeTracker2

class CompositeAnalytics(
    amplitudeAnalytics: AmplitudeTracker2,
    appsflyerAnalytics: AnalyticsService,
    googleFirebaseAnalytics: FirebaseTracker,
    qonversionAnalytics: QonversionTracker,
) : EventSink, AnalyticsTracker {

    /**
     * List order is the order the back ends receive each call. qonversion stays outside the list
     * because it only takes user ids, without the registration flag.
     */
    private val trackers: List<AnalyticsListeners> = listOf(amplitudeAnalytics, appsflyerAnalytics, googleFirebaseAnalytics)
    private val qonversion = qonversionAnalytics

    override fun setUserId(id: String?, isRegistered: Boolean) {
        trackers.forEach { it.setUserId(id, isRegistered) }
        qonversion.setUserId(id)
    }

    override fun trackEvent(event: AnalyticsEvent) {
        // A tracker whose provider is not in event.getDestinations() never sees the event.
        trackers.forEach { tracker: AnalyticsListeners ->
            if (tracker.provider in event.getDestinations()) {
                // A tracker only handles the event itself when none of its listeners took it.
                var consumed = false
                val listeners = tracker.listeners
                // Every accepting listener gets the event, not just the first, so two accepting
                // listeners each record it.
                listeners.forEach { listener: AnalyticsListeners.AnalyticsListener ->
                    if (listener.accepts(event)) {
                        listener.trackEvent(event)
                        consumed = true
                    }
                }
                if (consumed.not()) tracker.trackEvent(event)
            }
        }
    }
}
