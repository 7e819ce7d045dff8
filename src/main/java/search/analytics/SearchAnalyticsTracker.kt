/*
 * Sends the search screen's taps to the shared event sink as named events.
 */
package search.analytics

import app.analytics6.EventSink

/**
 * The search screen analytics tracker over the shared event sink.
 */
class SearchAnalyticsTracker(
    private val analyticEventTracker: EventSink,
) : SearchAnalyticEvents {

    override fun trackClose() {
        analyticEventTracker.track("tap_search_close")
    }

    override fun trackSearchBarFocused() {
        analyticEventTracker.track("tap_search_bar")
    }

    override fun trackMelroNor(group: SearchAnalyticEvents.MelroNor) {
        // The group goes out as a lowercased enum name, so BEES_WASPS_AND_ANTS is sent as
        // "bees_wasps_and_ants".
        analyticEventTracker.track("tap_search_group", "group" to group.name.lowercase())
    }
}
