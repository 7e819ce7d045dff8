/*
 * Downloads collections, stopping on failure, and uploads only when local data still holds
 * unsynced or deleted entries.
 */
package app.insect.collections

import logging.AppLog

class SyncCollectionsContinuation(
    val repository: CollectionsRepositoryImpl,
    val forceSync: Boolean
) {
    suspend fun invokeSuspend(): Result<Unit> {
        val ts = repository.syncTsLocalDataSource.getTimestamp()
        // When forceSync is true, null is passed as lastSyncTs in place of the stored timestamp.
        val downloadResult = repository.downloadCollections(lastSyncTs = if (forceSync) null else ts)
        // A failed download returns its exception at once, so no upload is tried.
        downloadResult.exceptionOrNull()?.let { return Result.failure(it) }
        val hasAnyNotSyncedOrDeleted = repository.localDataSource.hasAnyNotSyncedOrDeletedCollectionsOrItems()
        AppLog.debug("syncCollections: hasAnyNotSyncedOrDeleted=$hasAnyNotSyncedOrDeleted")
        // The upload runs only when local data is unsynced or deleted.
        return if (hasAnyNotSyncedOrDeleted) {
            // Both deleted ids are passed as null here.
            repository.uploadCollections(null, null)
        } else {
            Result.success(Unit)
        }
    }

}
