package app.insect.collections

import java.util.UUID
import java.util.concurrent.TimeUnit

class DeleteItemFromCollectionWithDelayContinuation(
    val repository: CollectionsRepositoryImpl,
    val itemId: UUID
) {
    suspend fun invokeSuspend(): UUID {
        // The item is flagged deleted locally before scheduling, so the sync 4 seconds later sees
        // the flag.
        repository.localDataSource.updateSyncState(itemId, true)
        return repository.workDataSource.scheduleCollectionsUpdate(
            deletedItemId = itemId,
            delay = 4,
            timeUnit = TimeUnit.SECONDS
        )
    }

}
