package app.insect.collections

import java.util.UUID
import java.util.concurrent.TimeUnit

class DeleteItemFromCollectionWithDelayContinuation(
    val repository: CollectionsRepositoryImpl,
    val collectionId: UUID
) {
    suspend fun invokeSuspend(): Any? {
        // The collection is flagged deleted locally before scheduling, so the sync 4 seconds later
        // sees the flag.
        repository.localDataSource.updateSyncState(collectionId, isDeleted = true)
        return repository.workDataSource.scheduleSync(
            itemId = null,
            collectionId = collectionId,
            delay = 4,
            unit = TimeUnit.SECONDS
        )
    }

}
