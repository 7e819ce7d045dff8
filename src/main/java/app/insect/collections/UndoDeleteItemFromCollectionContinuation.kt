package app.insect.collections

import java.util.UUID

class UndoDeleteItemFromCollectionContinuation(
    val repository: CollectionsRepositoryImpl,
    val itemId: UUID,
    val collectionId: UUID
) {
    suspend fun invokeSuspend(): Unit {
        // The pending sync is cancelled before the deleted flag is cleared locally.
        repository.workDataSource.cancelCollectionSync(itemId)
        repository.localDataSource.updateSyncState(collectionId, isDeleted = false)
        return Unit
    }

}
