package app.insect.collections

import java.util.UUID
import java.util.concurrent.TimeUnit

class MoveItemsToAnotherCollectionWithDelayContinuation(
    val repository: CollectionsRepositoryImpl,
    val fromCollectionId: UUID,
    val toCollectionId: UUID,
    val itemIds: Set<UUID>
) {
    suspend fun invokeSuspend(): Any? {
        // Items move locally before the sync is scheduled, so the sync 4 seconds later sees their
        // new collection.
        repository.localDataSource.changeCollectionForItems(
            fromCollectionId, toCollectionId, itemIds, isDeleted = false
        )
        return repository.workDataSource.scheduleSync(
            delay = 4, unit = TimeUnit.SECONDS
        )
    }

}
