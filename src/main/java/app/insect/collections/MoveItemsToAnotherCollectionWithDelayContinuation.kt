/*
 * Moves items to another collection locally, then schedules a collections update four seconds
 * later and returns the UUID the scheduler gives back.
 */
package app.insect.collections

import java.util.UUID
import java.util.concurrent.TimeUnit

class MoveItemsToAnotherCollectionWithDelayContinuation(
    val repository: CollectionsRepositoryImpl,
    val fromCollectionId: UUID,
    val toCollectionId: UUID,
    val itemIds: Set<UUID>
) {
    suspend fun invokeSuspend(): UUID {
        // Passing synced = false leaves the moved items pending for the delayed update.
        repository.localDataSource.changeCollectionForItems(
            fromCollectionId, toCollectionId, itemIds, synced = false
        )
        return repository.workDataSource.scheduleCollectionsUpdate(
            delay = 4, timeUnit = TimeUnit.SECONDS
        )
    }

}
