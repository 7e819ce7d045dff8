package app.insect.collections

import java.util.UUID

class UpdateCollectionsContinuation(
    val repository: CollectionsRepositoryImpl,
    val localCollectionId: UUID,
    val remoteCollectionId: UUID
) {
    suspend fun invokeSuspend(): Result<Unit> {
        val ts = repository.syncTsLocalDataSource.getLastSyncTs()
        // Unlike SyncCollectionsContinuation, this always downloads from the stored timestamp.
        val downloadResult = repository.downloadCollections(ts)
        downloadResult.exceptionOrNull()?.let { return Result.failure(it) }
        val hasAnyNotSyncedOrDeleted = repository.localDataSource.hasAnyNotSyncedOrDeletedCollectionsOrItems()
        AppLog.debug("updateCollections: hasAnyNotSyncedOrDeleted=$hasAnyNotSyncedOrDeleted")
        // loadCollection gets both ids only when local changes are pending; otherwise this returns
        // success at once.
        return if (hasAnyNotSyncedOrDeleted) {
            repository.loadCollection(localCollectionId, remoteCollectionId)
        } else {
            Result.success(Unit)
        }
    }

}
