package app.insect.collections

import app.collection2.RemoteCollectionDataSource
import app.collections.local.InsectCollectionsLocalDataSource
import app.collections.model.Group
import app.collections.model.Group.GroupHeader
import app.collections.model.Group.GroupItem
import app.collections.model.ItemEntry
import app.collections.worker.WorkCollectionDataSource
import collections.sync.CollectionsSyncSource
import collections.update.CollectionsUpdateTs
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import logging.AppLog

class CollectionsRepositoryImpl(
    scope: CoroutineScope,
    internal val localDataSource: InsectCollectionsLocalDataSource,
    internal val remoteDataSource: RemoteCollectionDataSource,
    internal val workDataSource: WorkCollectionDataSource,
    internal val syncTsLocalDataSource: CollectionsSyncSource,
) : InsectCollectionRepository, CollectionsRepository {

    init {
        // This runs in the caller's scope and is not awaited, so calls made right after
        // construction may run before it finishes.
        scope.launch(Dispatchers.IO) {
            localDataSource.checkSavedCollectionAdded()
        }
    }

    // Read Operations

    override fun collections(): Flow<List<Group>> = localDataSource.getAllCollectionsFlow()

    fun observeCollection(localId: UUID): Flow<Group?> = localDataSource.getCollectionFlow(localId)

    fun observeCollectionItems(localId: UUID): Flow<List<ItemEntry>> =
        localDataSource.getCollectionEntriesFlow(localId)

    override suspend fun getAll(): List<ItemEntry> = GetAllItemsInCollectionsContinuation(this).invokeSuspend()

    override suspend fun getCollectedCount(): Int = GetTotalItemsInUserCollectionsCountContinuation(this).invokeSuspend()

    override suspend fun getTotalCount(): Int = GetTotalUserCollectionsCountContinuation(this).invokeSuspend()

    // Write Operations

    override suspend fun createCollection(name: String, localId: UUID): GroupItem =
        AddCollectionSuspendLambda(this, localId, name)()

    override suspend fun addItemToCollection(
        collectionLocalId: UUID,
        serverObjectId: String,
        trackingId: Long?,
        userImage: String?,
        objectInfoId: Long,
    ): ItemEntry = AddItemToCollectionSuspendLambda(this, collectionLocalId, serverObjectId, trackingId, userImage, objectInfoId)()

    suspend fun editCollectionName(collectionId: Long, name: String) =
        EditCollectionNameContinuation(this, collectionId, name).invokeSuspend()

    suspend fun deleteCollection(collectionLocalId: UUID) =
        DeleteCollectionSuspendLambda(this, collectionLocalId)()

    /** Returns the id of the scheduled sync, which [undoDeleteItemFromCollection] cancels. */
    suspend fun deleteItemFromCollectionWithDelay(itemLocalId: UUID): UUID =
        DeleteItemFromCollectionWithDelayContinuation(this, itemLocalId).invokeSuspend()

    suspend fun undoDeleteItemFromCollection(workId: UUID, itemLocalId: UUID) =
        UndoDeleteItemFromCollectionContinuation(this, workId, itemLocalId).invokeSuspend()

    /** Returns the id of the scheduled sync, which [undoMoveItemsToAnotherCollection] cancels. */
    suspend fun moveItemsToAnotherCollectionWithDelay(
        fromCollectionId: UUID,
        toCollectionId: UUID,
        itemIds: Set<UUID>,
    ): UUID = MoveItemsToAnotherCollectionWithDelayContinuation(this, fromCollectionId, toCollectionId, itemIds).invokeSuspend()

    suspend fun undoMoveItemsToAnotherCollection(
        workId: UUID,
        targetCollectionId: UUID,
        sourceCollectionId: UUID,
        itemIds: Set<UUID>,
    ) = UndoMoveItemsToAnotherCollectionContinuation(this, workId, targetCollectionId, sourceCollectionId, itemIds).invokeSuspend()

    override suspend fun updateItemInCollectionsObjectInfoId(objectInfoId: Long, itemId: Long) =
        UpdateItemInCollectionsObjectInfoIdContinuation(this, objectInfoId, itemId).invokeSuspend()

    override suspend fun deleteAllUserCollectionsLocal() = DeleteAllUserCollectionsLocalSuspendLambda(this)()

    override suspend fun restoreCollections(): Result<Unit> {
        deleteAllUserCollectionsLocal()
        return loadCollections(true)
    }

    override suspend fun clear(): Result<Unit> = updateCollections(null, null).also {
        deleteAllUserCollectionsLocal()
        syncTsLocalDataSource.clearTimestamp()
    }

    // Sync

    override suspend fun loadCollections(skip: Boolean): Result<Unit> =
        SyncCollectionsContinuation(this, skip).invokeSuspend()

    override suspend fun updateCollections(deletedCollectionId: UUID?, deletedItemId: UUID?): Result<Unit> =
        UpdateCollectionsContinuation(this, deletedCollectionId, deletedItemId).invokeSuspend()

    /** Uploads local changes; see [UploadCollectionsSuspendLambda]. */
    internal suspend fun uploadCollections(deletedCollectionId: UUID?, deletedItemId: UUID?): Result<Unit> =
        UploadCollectionsSuspendLambda(this, deletedCollectionId, deletedItemId)()

    /**
     * Downloads the collections changed since [lastSyncTs] and merges them into the local copy. A
     * failed download clears the stored timestamp, so the next call starts again from no
     * timestamp.
     */
    internal suspend fun downloadCollections(lastSyncTs: String?): Result<Unit> =
        remoteDataSource.fetchCollectionsSince(lastSyncTs?.let(::CollectionsUpdateTs))
            .onSuccess { (remoteEntries, newUpdateTs) ->
                AppLog.log("downloadCollections: ts=$lastSyncTs remoteTs=$newUpdateTs")
                AppLog.log("downloadCollections: remoteCollections=${remoteEntries?.size}")
                // A null list means the merge is skipped, but a non-null timestamp is still
                // stored.
                if (remoteEntries != null) {
                    val localEntries = localDataSource.getAllCollections()
                    mergeCollections(localEntries, remoteEntries)
                }
                if (newUpdateTs != null) {
                    AppLog.log("downloadCollections: saveNewUpdateTs: $newUpdateTs")
                    // The new timestamp is stored after the merge runs, so a merge that throws
                    // leaves the previous timestamp in place.
                    syncTsLocalDataSource.saveTimestamp(newUpdateTs.ts)
                }
            }
            .onFailure {
                // A failed download invalidates the stored update timestamp
                syncTsLocalDataSource.clearTimestamp()
            }
            .map { }

    private suspend fun mergeCollections(
        localEntries: List<Group>,
        remoteEntries: List<Group>,
    ) {
        // The built-in saved collection is matched by its well-known id and only its entries are
        // merged
        val lastUpdatedById = Group.SAVED_COLLECTION_LOCAL_ID
        val localLastUpdated = localEntries.find { it.localId == lastUpdatedById }
        val remoteLastUpdated = remoteEntries.find { it.localId == lastUpdatedById }
        if (localLastUpdated != null && remoteLastUpdated != null) {
            mergeCollectionItems(localLastUpdated, remoteLastUpdated.items)
        }

        // Only GroupItem entries take part in the per-collection merge. With duplicate ids,
        // associateBy keeps the last one.
        val localById = localEntries.filterIsInstance<GroupItem>().associateBy(GroupItem::localId)
        val remoteById = remoteEntries.filterIsInstance<GroupItem>().associateBy(GroupItem::localId)

        for ((remoteId, remoteCollection) in remoteById) {
            val local = localById[remoteId]
            // A collection that exists only remotely is saved locally with all its entries.
            if (local == null) {
                localDataSource.saveUserCollection(remoteCollection)
                continue
            }
            // A name change is marked sync pending so the next push sends it back.
            if (local.name != remoteCollection.name) {
                localDataSource.updateUserCollectionName(
                    collection = local.id,
                    name = remoteCollection.name,
                    synced = false
                )
            }
            mergeCollectionItems(local, remoteCollection.items)
        }

        for ((localId, localCollection) in localById) {
            // A synced local user collection missing from the remote list is deleted with its
            // entries; one not uploaded yet is kept for the upload that follows.
            if (remoteById[localId] != null || !localCollection.isSynced) continue
            localDataSource.getItemsByCollection(localCollection.localId)
        }
    }

    /**
     * Adds or overwrites entries from the remote list. Local entries not pending sync and absent
     * remotely are left as they are.
     */
    private suspend fun mergeCollectionItems(local: Group, remoteEntries: List<ItemEntry>) {
        val localEntryById = local.items.associateBy(ItemEntry::localId)
        val remoteEntryById = remoteEntries.associateBy(ItemEntry::localId)

        for (remoteEntry in remoteEntries) {
            val localEntry = localEntryById[remoteEntry.localId]
            if (localEntry == null) {
                // The new entry goes into the local collection's row.
                localDataSource.saveItem(
                    remoteEntry.copy(
                        collectionId = local.id
                    )
                )
            } else if (localEntry.isSynced) {
                // The remote copy replaces the local entry, but it keeps the local row ids.
                localDataSource.updateItem(
                    remoteEntry.copy(
                        id = localEntry.id,
                        collectionId = local.id,
                    )
                )
            }
        }

        // Only synced entries are removed when the remote list lacks them; entries pending sync
        // wait for their upload.
        for (localEntry in local.items) {
            if (remoteEntryById[localEntry.localId] == null && localEntry.isSynced) {
                localDataSource.getItemsInCollection(localEntry.localId)
            }
        }
    }
}
