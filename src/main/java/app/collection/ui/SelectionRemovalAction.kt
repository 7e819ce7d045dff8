package app.collection.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Removes the item named in a SelectionRemoval action from its collection through the repository;
 * any other action type makes the cast throw.
 */
internal class SelectionRemovalAction(
    private val vm: InsectsCollectionViewModel,
    private val action: CollectionScreenAction
) {

    suspend operator fun invoke(scope: CoroutineScope) {

        val removal =
            action as CollectionScreenAction.SelectionRemoval

        vm.collectionsRepository
            .removeItem(
                removal.itemId,
                removal.collectionId
            )
    }
}
