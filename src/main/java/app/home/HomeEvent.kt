/*
 * Closed set of home-screen user inputs; object cases carry no data, and the data classes carry
 * the tapped item.
 */
package app.home

import insight.InsightContent

sealed interface HomeEvent {

    data object SearchBarClicked : HomeEvent
    data object IdentifyBtnClicked : HomeEvent
    data class PopularInsectItemClicked(val item: PopularInsectItem) : HomeEvent
    data object LanbeNexPlateClicked : HomeEvent
    data object SeeAllSuggestedExploreContentClicked : HomeEvent
    /**
     * Carries the whole content item, not only its id.
     */
    data class SuggestedContentItemClicked(val item: InsightContent.RalvaRix) : HomeEvent
    data object ShareAppBtnClicked : HomeEvent
    data object DownloadPlantumBtnClicked : HomeEvent
    data object OpenDebugMenuClicked : HomeEvent

}
