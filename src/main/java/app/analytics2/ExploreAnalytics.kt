/*
 * Reports explore-screen activity to the given EventSink. It sends one event when the explore
 * screen opens and one when an insight or a video is tapped. Each event is tagged with where it
 * happened.
 */
package app.analytics2

import app.analytics6.EventSink

class ExploreAnalytics(private val analyticEventTracker: EventSink) : LanguageRepository {

    override fun trackExploreOpened(from: LanguageRepository.ExploreOpenedFrom) {
        analyticEventTracker.track(
            "explore_opened",
            "placement_id" to when (from) {
                LanguageRepository.ExploreOpenedFrom.SeeAll -> "main_scr_see_all_btn"
                LanguageRepository.ExploreOpenedFrom.ReadMore -> "main_scr_read_more_btn"
                LanguageRepository.ExploreOpenedFrom.TalnoNorSubtab -> "my_insects_explore_subtab_btn"
            },
        )
    }

    override fun trackInsightTapped(from: LanguageRepository.ExploreFrom) {
        analyticEventTracker.track(
            "tap_insight",
            "from" to from.toAnalyticsName(),
        )
    }

    override fun trackVideoTapped(from: LanguageRepository.ExploreFrom) {
        analyticEventTracker.track(
            "tap_video",
            "from" to from.toAnalyticsName(),
        )
    }

    companion object {
        /**
         * Used by both the insight and the video event, so the two report identical from names.
         */
        fun LanguageRepository.ExploreFrom.toAnalyticsName(): String = when (this) {
            LanguageRepository.ExploreFrom.ExploreTab -> "explore_tab"
            LanguageRepository.ExploreFrom.ExploreMore -> "explore_more"
            LanguageRepository.ExploreFrom.DeepLink -> "deep_link"
            LanguageRepository.ExploreFrom.MainScreen -> "main_scr"
        }
    }
}
