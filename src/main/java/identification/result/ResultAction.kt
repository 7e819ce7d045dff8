/*
 * One-shot actions the result view model emits for the UI to perform: navigating to capture,
 * search or subscriptions, closing the screen, opening the collection sheet and showing a
 * confirmation snackbar.
 */
package identification.result

import app.mvi.UiEvent
import app.purchase.IdentificationSource
import app.purchase.SearchSource
import app.purchase.SubsSource
import java.util.UUID

sealed interface ResultAction : UiEvent {
    data object OpenCollectionSelectForAddItem : ResultAction

    data object CloseScreen : ResultAction

    data class OpenNewCapture(val source: IdentificationSource, val collectionLocalIdToAdd: UUID?) :
        ResultAction

    data class OpenSubs(val source: SubsSource = SubsSource.ADD_ITEM_TO_COLLECTION_LIMIT) : ResultAction

    data object ShowItemAddedToCollectionSnackbar : ResultAction
    data class OpenSearch(
        val source: SearchSource = SearchSource.SEARCH,
        val collectionLocalIdToAdd: UUID?
    ) : ResultAction
}
