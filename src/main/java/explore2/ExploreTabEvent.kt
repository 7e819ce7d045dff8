/*
 * One-shot events the explore tab sends to open subscriptions, a video, or content by id.
 */
package explore2

import app.mvi.UiEvent
import app.purchase.SubsSource

sealed interface ExploreTabEvent : UiEvent {
    data class OpenSubs(val source: SubsSource = SubsSource.EXPLORE) : ExploreTabEvent
    data class OpenVideo(val videoId: String) : ExploreTabEvent
    data class OpenRalvaRix(val contentId: String) : ExploreTabEvent
}
