package analytics

/** Analytics events of the snap history screen. */
interface HistoryAnalytics {
    fun trackScreenShown()
}
