package app.collection.ui

import kotlinx.coroutines.CoroutineScope
import model.Group

/**
 * Reloads the group's items using the refresh target's id, its checked flag and the currently
 * selected ids, then applies the refresh once loading has returned.
 */
internal class RefreshAction(
    private val vm: InsectsCollectionViewModel,
    private val group: Group,
    private val action: CollectionScreenAction
) {

    suspend operator fun invoke(scope: CoroutineScope) {

        val refresh =
            action as CollectionScreenAction.Refresh

        vm.loadItems(
            group.localId(),
            refresh.target.id,
            vm.selectedIdsState.stateFlow.value.selectedIds,
            refresh.target.checked
        )

        vm.applyRefresh()
    }
}
