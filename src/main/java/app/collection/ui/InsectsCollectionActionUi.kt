/*
 * Lists every action the collection screen can send as one sealed type, so an exhaustive when has
 * to handle each case. Object cases carry no data; the others carry the tapped item, the new name,
 * the chosen target collection or the purchase result. The two undo actions carry the ids needed
 * to reverse a removal or a move, each with a work id.
 */
package app.collection.ui

import app.collection.SelectCollectionResult
import app.purchase.BuySubscriptionResult as PurchaseResult
import java.util.UUID

/** What the collection screen reports to [InsectsCollectionViewModel]. */
sealed interface InsectsCollectionActionUi {
    data object BackClick : InsectsCollectionActionUi
    data object MenuClick : InsectsCollectionActionUi
    data object BannerClick : InsectsCollectionActionUi

    // Options sheet
    data object SelectItemsClick : InsectsCollectionActionUi
    data object EditNameClick : InsectsCollectionActionUi
    data object DeleteCollectionClick : InsectsCollectionActionUi

    // Add-item sheet
    data object AddItemClick : InsectsCollectionActionUi
    data object AddByCameraClick : InsectsCollectionActionUi
    data object AddBySearchClick : InsectsCollectionActionUi

    // Rename and delete dialogs
    data object DismissNameEditor : InsectsCollectionActionUi
    data class NameChanged(val newName: String) : InsectsCollectionActionUi
    data object DismissDeleteConfirmation : InsectsCollectionActionUi
    data object ConfirmDelete : InsectsCollectionActionUi

    // Items and selection
    data class OpenItem(val item: CollectionItem.Insect) : InsectsCollectionActionUi
    data class ToggleSelection(val item: CollectionItem.Insect) : InsectsCollectionActionUi
    data class DeleteItem(val item: CollectionItem.Insect) : InsectsCollectionActionUi
    /** Leaves selection mode (the close button of the selection toolbar). */
    data object CloseClick : InsectsCollectionActionUi
    /** Moves the selected items: opens the collection picker. */
    data object ConfirmClick : InsectsCollectionActionUi
    data class CollectionForMoveSelected(val result: SelectCollectionResult) : InsectsCollectionActionUi

    // Snackbar undo
    data class RestoreItemInCollection(
        val itemInCollectionLocalId: UUID,
        val workId: UUID,
    ) : InsectsCollectionActionUi

    /**
     * Carries the target collection, whether the move created it, and which items moved, so the
     * move can be undone.
     */
    data class RevertItemsMove(
        val newCollectionLocalId: UUID,
        val isNewCreatedCollection: Boolean,
        val itemsLocalIds: Set<UUID>,
        val workId: UUID,
    ) : InsectsCollectionActionUi

    /**
     * The purchase result type is imported under an alias because this case has the same name.
     */
    data class BuySubscriptionResult(val result: PurchaseResult) : InsectsCollectionActionUi
}
