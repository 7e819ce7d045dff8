/*
 * Defines every event the collection screen can raise, as a sealed UiEvent hierarchy so a `when`
 * over it can cover each case without an else branch. Navigation events carry a source tag and the
 * target's local or server ids. Snackbar events carry a workId along with the affected item ids.
 */
package app.collection.ui

import app.mvi.UiEvent
import app.purchase.IdentificationSource
import app.purchase.SearchSource
import app.purchase.SubsSource
import java.util.UUID

sealed interface CollectionScreenAction : UiEvent {
    data object CloseScreenOrBottomSheet : CollectionScreenAction
    /**
     * The source is private, so code outside the class cannot read it, yet it still counts in
     * equals, hashCode and toString; it defaults to COLLECTION.
     */
    data class OpenSubs(
        private val source: SubsSource = SubsSource.COLLECTION
    ) : CollectionScreenAction

    data object OpenAddItemToCollectionOptionsMenu : CollectionScreenAction
    data object OpenCollectionOptionsMenu : CollectionScreenAction
    data object OpenCollectionSelectForMoveItems : CollectionScreenAction
    data object CloseCollectionOptionsMenu : CollectionScreenAction
    data class OpenSearch(
        private val source: SearchSource = SearchSource.COLLECTION,
        val collectionLocalId: UUID
    ) : CollectionScreenAction

    data class OpenIdentification(
        private val source: IdentificationSource = IdentificationSource.COLLECTION,
        val collectionLocalId: UUID
    ) : CollectionScreenAction

    data class OpenObjectInfo(
        val itemInCollectionLocalId: UUID,
        val serverObjectId: String
    ) : CollectionScreenAction

    data class ShowItemInCollectionDeletedSnackbar(
        val itemInCollectionLocalId: UUID,
        val workId: UUID,
    ) : CollectionScreenAction

    /**
     * itemsLocalIds is a Set, so duplicate ids collapse into one; isNewCreatedCollection tells
     * whether the target collection was just created.
     */
    data class ShowItemsMovedToAnotherCollectionSnackbar(
        val newCollectionLocalId: UUID,
        val isNewCreatedCollection: Boolean,
        val itemsLocalIds: Set<UUID>,
        val workId: UUID,
    ) : CollectionScreenAction
}
