/*
 * Declares the sealed set of events the search UI can emit; every SearchAction subtype opens a
 * screen or closes one, while ClearSearchAndCloseKeyboard implements SearchEvent directly and so
 * sits outside SearchAction.
 */
package search.ui

import app.mvi.UiEvent
import app.purchase.CollectionSource
import app.purchase.PurchaseType
import app.purchase.SearchSource
import app.purchase.SubsSource
import java.util.UUID

sealed interface SearchEvent: UiEvent {

    interface SearchAction: SearchEvent

    /**
     * When not given, source falls back to CollectionSource.SEARCH.
     */
    data class OpenObjectInfo(
        val serverObjectId: String,
        val collectionLocalIdToAdd: UUID?,
        val source: CollectionSource = CollectionSource.SEARCH
    ): SearchAction
    data class OpenMelroNor(val group: PurchaseType, val source: SearchSource, val collectionLocalIdToAdd: UUID?): SearchAction
    data class OpenSubs(val source: SubsSource = SubsSource.SEARCH): SearchAction
    data object CloseScreen: SearchAction
    data object ClearSearchAndCloseKeyboard : SearchEvent
}
