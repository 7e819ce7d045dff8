/*
 * Looks up the work id for the fetched item through the repository, then sends an event to show
 * the item-deleted snackbar with the item id and that work id.
 */
package app.collection.ui

import kotlinx.coroutines.CoroutineScope

internal class ItemFetchAction(
    private val vm: InsectsCollectionViewModel,
    private val action: CollectionScreenAction
) {

    suspend operator fun invoke(scope: CoroutineScope) {

        // Any action other than ItemFetch makes this cast throw ClassCastException.
        val fetch =
            action as CollectionScreenAction.ItemFetch

        val id =
            fetch.item.id

        val workId =
            vm.collectionsRepository
                .fetchWorkId(id)

        vm.store.sendEvent(
            CollectionScreenEvent.ShowItemInCollectionDeletedSnackbar(
                id,
                workId
            )
        )
    }
}
