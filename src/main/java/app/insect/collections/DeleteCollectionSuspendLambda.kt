/*
 * Marks a collection as deleted by its local id, then schedules an update that is told which
 * collection was deleted.
 */
package app.insect.collections

import java.util.UUID

internal class DeleteCollectionSuspendLambda(
    private val repository: CollectionsRepositoryImpl,
    private val collectionLocalId: UUID,
) {
    suspend operator fun invoke() {
        repository.localDataSource.markUserCollectionAsDeleted(collectionLocalId, true)
        repository.workDataSource.scheduleCollectionsUpdate(deletedCollectionId = collectionLocalId)
    }
}
