/*
 * Undoes a delayed move: it cancels the scheduled work, then moves the items back locally.
 */
package app.insect.collections

import java.util.UUID

class UndoMoveItemsToAnotherCollectionContinuation(
    val repository: CollectionsRepositoryImpl,
    val workId: UUID,
    val targetCollectionId: UUID,
    val sourceCollectionId: UUID,
    val itemIds: Set<UUID>
) {
    suspend fun invokeSuspend(): Unit {
        repository.workDataSource.cancelWork(workId)
        // Target and source are passed in reverse order of the move, and synced is set to true.
        repository.localDataSource.changeCollectionForItems(
            targetCollectionId, sourceCollectionId, itemIds, synced = true
        )
        return Unit
    }

}
