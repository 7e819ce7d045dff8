package analytics

import app.analytics6.EventSink

/**
 * The snap history analytics tracker over the shared event sink.
 */
class HistoryAnalyticsTracker(
    private val analyticEventTracker: EventSink,
) : HistoryAnalytics {

    override fun trackScreenShown() {
        analyticEventTracker.track("view_snap_history_scr")
    }
}
