/*
 * Downloads collections changed since the stored timestamp, then uploads pending local changes
 * along with the ids of a deleted collection or item.
 */
package app.insect.collections

import java.util.UUID
import logging.AppLog

class UpdateCollectionsContinuation(
    val repository: CollectionsRepositoryImpl,
    val deletedCollectionId: UUID?,
    val deletedItemId: UUID?
) {
    suspend fun invokeSuspend(): Result<Unit> {
        val ts = repository.syncTsLocalDataSource.getTimestamp()
        // Unlike the sync path, the stored timestamp is always used.
        val downloadResult = repository.downloadCollections(ts)
        // A failed download ends the run with its exception, so no upload is tried.
        downloadResult.exceptionOrNull()?.let { return Result.failure(it) }
        val hasAnyNotSyncedOrDeleted = repository.localDataSource.hasAnyNotSyncedOrDeletedCollectionsOrItems()
        AppLog.debug("updateCollections: hasAnyNotSyncedOrDeleted=$hasAnyNotSyncedOrDeleted")
        // The upload gets both ids only when local changes are pending; otherwise this returns
        // success at once.
        return if (hasAnyNotSyncedOrDeleted) {
            // Either id may be null, and both are passed on unchanged.
            repository.uploadCollections(deletedCollectionId, deletedItemId)
        } else {
            Result.success(Unit)
        }
    }

}
