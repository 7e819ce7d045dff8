/*
 * Uploads all local collections to the remote source, along with an optional deleted collection id
 * and deleted item id. On success it saves the returned sync timestamp if there is one, purges
 * rows marked as deleted only when neither id was given, then marks everything as synced. On
 * failure no local state is changed.
 */
package app.insect.collections

import logging.AppLog
import java.util.UUID

internal class UploadCollectionsSuspendLambda(
    private val repository: CollectionsRepositoryImpl,
    private val deletedCollectionId: UUID?,
    private val deletedItemId: UUID?,
) {
    suspend operator fun invoke(): Result<Unit> {
        val allCollections = repository.localDataSource.getAllCollections()

        AppLog.log("uploadCollections: deletedCollectionLocalId=$deletedCollectionId deletedItemLocalId=$deletedItemId")

        return repository.remoteDataSource.syncCollections(allCollections, deletedCollectionId, deletedItemId)
            .onSuccess { uploadTs ->
                AppLog.log("uploadCollections: success ts=$uploadTs")

                // A null timestamp leaves the saved sync timestamp as it was.
                if (uploadTs != null) {
                    repository.syncTsLocalDataSource.saveTimestamp(uploadTs.ts)
                }

                if (deletedCollectionId != null) {
                    repository.localDataSource.getItemsByCollection(deletedCollectionId)
                }

                if (deletedItemId != null) {
                    repository.localDataSource.getItemsInCollection(deletedItemId)
                }

                // For example, deleting one item passes deletedItemId, so marked rows survive this
                // upload.
                if (deletedCollectionId == null && deletedItemId == null) {
                    repository.localDataSource.deleteAllMarkedAsDeleted()
                }

                repository.localDataSource.markAllAsSynced()
            }
            // callers only need to know whether the upload succeeded
            .map { }
    }
}
