package app.insect.collections

import app.collections.worker.WorkCollectionDataSource
import java.util.UUID

internal class DeleteCollectionSuspendLambda(
    private val repository: CollectionsRepositoryImpl,
    private val collectionLocalId: UUID,
) {
    suspend operator fun invoke() {
        // Soft delete: the row stays, flagged for the next sync.
        repository.localDataSource.markUserCollectionAsDeleted(collectionLocalId, true)
        WorkCollectionDataSource.Logger.logWork(repository.workDataSource, collectionLocalId)
    }
}
