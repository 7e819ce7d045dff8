/*
 * Undoes a delayed delete: it cancels the scheduled work by id, then clears the item's deleted
 * flag locally.
 */
package app.insect.collections

import java.util.UUID

class UndoDeleteItemFromCollectionContinuation(
    val repository: CollectionsRepositoryImpl,
    val workId: UUID,
    val itemId: UUID
) {
    suspend fun invokeSuspend(): Unit {
        repository.workDataSource.cancelWork(workId)
        repository.localDataSource.updateSyncState(itemId, false)
        return Unit
    }

}
