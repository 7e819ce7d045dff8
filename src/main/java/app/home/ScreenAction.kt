/*
 * Closed set of one-off home-screen actions emitted as UiEvents; each carries only what its target
 * needs, and defaulted source tags mark the main screen as the origin when none is given.
 */
package app.home

import app.insect.UiText
import app.mvi.UiEvent
import app.purchase.CollectionSource
import app.purchase.IdentificationSource
import app.purchase.SearchSource
import app.purchase.SubsSource

sealed interface ScreenAction : UiEvent {

    data class OpenSearch(val source: SearchSource = SearchSource.MAIN) : ScreenAction
    data object ResetTab : ScreenAction
    data class OpenIdentification(val source: IdentificationSource = IdentificationSource.MAIN) :
        ScreenAction
    /**
     * Leaving source out tags the open as MAIN_POPULAR.
     */
    data class OpenObjectInfo(
        val serverObjectId: String,
        val source: CollectionSource = CollectionSource.MAIN_POPULAR,
    ) : ScreenAction
    data class OpenSubs(val source: SubsSource = SubsSource.MAIN) : ScreenAction
    data class OpenExploreRalvaRixContent(val contentId: String) : ScreenAction
    /**
     * Title and body stay as resource references rather than resolved strings.
     */
    data class ShareContent(val title: UiText.TextRes, val content: UiText.TextResFormat) : ScreenAction
    data class OpenPlantumUrl(val link: UiText.TextRes) : ScreenAction
    data object OpenDebugMenu : ScreenAction

}
