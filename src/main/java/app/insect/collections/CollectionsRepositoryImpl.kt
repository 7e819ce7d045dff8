/*
 * Keeps a local store of insect collections in step with a remote service and exposes them to
 * callers. Reads are flows taken straight from the local data source, and writes run on the IO
 * dispatcher before being handed to the local or work data sources. A sync pushes local
 * collections, downloads collections changed since a stored timestamp, saves the new timestamp and
 * merges the download into the local store. The merge goes from collections down to entries, and
 * an entry that is pending sync locally keeps its local version.
 */
package app.insect.collections

import app.collection2.RemoteCollectionDataSource
import app.collections.local.InsectCollectionsLocalDataSource
import app.collections.model.Group
import app.collections.model.Group.GroupHeader
import app.collections.model.Group.GroupItem
import app.collections.model.ItemEntry
import app.collections.worker.WorkCollectionDataSource
import app.logging.AppLog
import collections.sync.CollectionsSyncSource
import collections.update.CollectionsUpdateTs
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Serves both repository interfaces from one object, so callers of either one see the same local
 * store and sync timestamp.
 */
class CollectionsRepositoryImpl(
    scope: CoroutineScope,
    private val localDataSource: InsectCollectionsLocalDataSource,
    private val remoteDataSource: RemoteCollectionDataSource,
    private val workDataSource: WorkCollectionDataSource,
    private val syncTsLocalDataSource: CollectionsSyncSource,
) : InsectCollectionRepository, CollectionsRepository {

    companion object {
        /**
         * Fixed id of the one collection whose entries are merged before the GroupItem pass,
         * whatever its Group subtype.
         */
        private val LAST_UPDATED_COLLECTION_ID =
            UUID.fromString("C2A3C175-8F4A-41A9-B375-6AFB75D13AFF")
    }

    init {
        // Runs on the injected scope without being awaited, so the constructor returns before the
        // check finishes.
        scope.launch(Dispatchers.IO) {
            localDataSource.checkSavedCollectionAdded()
        }
    }

    // Read Operations

    override fun observeCollections(): Flow<List<Group>> {
        return localDataSource.getAllCollectionsFlow()
    }

    override fun observeSyncStatus(): Flow<GroupHeader?> {
        return localDataSource.getLastSavedCollectionFlow()
    }

    override fun observeCollection(localId: UUID): Flow<GroupItem?> {
        return localDataSource.getCollectionFlow(localId)
    }

    override fun observeCollectionWithItems(localId: UUID): Flow<ItemEntry?> {
        // Only the upstream query moves to IO; collectors still receive values in their own
        // context.
        return localDataSource.getCollectionEntriesFlow(localId).flowOn(Dispatchers.IO)
    }

    // Write Operations

    override suspend fun createCollection(name: String) =
        insertCollection(name, UUID.randomUUID())

    /**
     * createCollection reaches this with a random id; callers that already own an id pass it here
     * directly.
     */
    override suspend fun insertCollection(name: String, id: UUID) =
        withContext(Dispatchers.IO) {
            localDataSource.insertCollection(
                id = id,
                name = name,
            )
        }

    override suspend fun deleteCollection(localId: UUID) = withContext(Dispatchers.IO) {
        localDataSource.deleteCollectionWithEntries(localId)
    }

    override suspend fun moveItem(entryId: UUID, toCollection: UUID) {
        withContext(Dispatchers.IO) {
            localDataSource.moveStoredItemToCollection(entryId, toCollection)
        }
    }

    override suspend fun moveCollectionItems(
        from: UUID,
        to: UUID,
        entryIds: Set<UUID>,
        originalCollection: UUID,
    ) {
        withContext(Dispatchers.IO) {
            localDataSource.moveCollectionItemsToCollection(
                from = from,
                to = to,
                entryIds = entryIds,
                originalCollection = originalCollection,
            )
        }
    }

    /**
     * Returns whatever the work data source returns.
     */
    override suspend fun setAutoSync(enabled: Boolean) = withContext(Dispatchers.IO) {
        workDataSource.setAutoSyncEnabled(enabled)
    }

    /**
     * The push finishes before the download starts, and the download's Result is what this call
     * returns.
     */
    override suspend fun syncCollections() = withContext(Dispatchers.IO) {
        workDataSource.pushLocalCollections()
        updateCollections(syncTsLocalDataSource.loadTimestamp())
    }

    /**
     * Unlike moveCollectionItems, no originalCollection is passed.
     */
    override suspend fun updateCollectionItems(from: UUID, to: UUID, entryIds: Set<UUID>) =
        withContext(Dispatchers.IO) {
            localDataSource.moveCollectionItemsToCollection(
                from = from,
                to = to,
                entryIds = entryIds,
            )
        }

    override suspend fun clearCollection(localId: UUID) {
        withContext(Dispatchers.IO) {
            localDataSource.clearCollectionEntries(localId)
        }
    }

    // Maintenance

    override suspend fun refreshPending() = withContext(Dispatchers.IO) {
        localDataSource.getTotalCollectionsCount()
    }

    override suspend fun pruneEntries(from: Long, until: Long) {
        withContext(Dispatchers.IO) {
            localDataSource.removeCollectionItemsBetween(from, until)
        }
    }

    override suspend fun saveSyncTimestamp(ts: Long, status: String) {
        withContext(Dispatchers.IO) {
            localDataSource.editLastSavedCollection(ts, status)
        }
    }

    override suspend fun updateCollection(
        localId: UUID,
        name: String,
        newUpdatedAtMillis: Long,
        remoteId: String?,
        lastModified: Long?
    ) = withContext(Dispatchers.IO) {
        // The caller's lastModified becomes the stored updatedAt, and newUpdatedAtMillis is passed
        // under its own name.
        localDataSource.updateCollection(
            localId = localId,
            name = name,
            updatedAt = lastModified,
            remoteId = remoteId,
            newUpdatedAtMillis = newUpdatedAtMillis
        )
    }

    override suspend fun fetchLastSync(): String? = withContext(Dispatchers.IO) {
        workDataSource.loadLastSync()
    }

    override suspend fun pushLocalChanges() {
        withContext(Dispatchers.IO) {
            workDataSource.pushLocalCollections()
        }
    }

    override suspend fun loadItemsForCollection(localId: UUID?, remoteId: UUID?) =
        withContext(Dispatchers.IO) {
            // Both ids are needed to match a remote collection to a local one; if either is null,
            // this reports success without any work.
            if (localId != null && remoteId != null) {
                loadCollection(localId, remoteId)
            } else {
                Result.success(Unit)
            }
        }

    override suspend fun fetchRemoteCollections() = withContext(Dispatchers.IO) {
        workDataSource.fetchRemoteCollections()
    }

    // Private helpers

    private suspend fun loadCollection(localId: UUID, remoteId: UUID) =
        withContext(Dispatchers.IO) {
            // A fetch failure comes back as the failed Result; on success the block yields Unit
            // whether or not a local match exists.
            remoteDataSource.fetchCollection(remoteId).map { remote ->
                val local = localDataSource.getAllCollections().find { it.id == localId }
                if (local != null) {
                    mergeCollectionItems(local, remote.entries)
                }
            }
        }

    /**
     * A null ts is passed through unchanged to fetchCollections.
     */
    private suspend fun updateCollections(ts: CollectionsUpdateTs?): Result<Unit> =
        remoteDataSource.fetchCollections(ts)
            .onSuccess { (remoteEntries, newUpdateTs) ->
                AppLog.logger.log("updateCollections: ts=$ts remoteTs=$newUpdateTs")
                AppLog.logger.log("updateCollections: remoteCollections=${remoteEntries?.size}")
                // The new timestamp is stored before the merge runs, so it is kept even if merging
                // throws.
                if (newUpdateTs != null) {
                    AppLog.logger.log("updateCollections: saveNewUpdateTs: $newUpdateTs")
                    syncTsLocalDataSource.saveTimestamp(newUpdateTs)
                }
                // A successful download with null collections only updates the timestamp.
                if (remoteEntries != null) {
                    val localEntries = localDataSource.getAllCollections()
                    mergeCollections(localEntries, remoteEntries)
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
        // The fixed collection is matched by its well-known id and only its entries are merged
        val lastUpdatedById = LAST_UPDATED_COLLECTION_ID
        val localLastUpdated = localEntries.find { it.id == lastUpdatedById }
        val remoteLastUpdated = remoteEntries.find { it.id == lastUpdatedById }
        // The fixed collection is merged only when both sides have it; it is never created or
        // deleted here.
        if (localLastUpdated != null && remoteLastUpdated != null) {
            mergeCollectionItems(localLastUpdated, remoteLastUpdated.entries)
        }

        // Only GroupItem collections take part in the create, rename and delete passes; headers
        // are left out.
        val localById = localEntries.filterIsInstance<GroupItem>().associateBy(GroupItem::id)
        val remoteById = remoteEntries.filterIsInstance<GroupItem>().associateBy(GroupItem::id)

        // Example: remote ids {1,2} and local user collections {2,3}. Collection 1 is saved as
        // new, collection 2 is renamed if the names differ and then has its entries merged, and
        // the second loop deletes collection 3.
        for ((remoteId, remoteCollection) in remoteById) {
            val local = localById[remoteId]
            // A new remote collection is saved whole, and the loop skips the entry merge for it.
            if (local == null) {
                localDataSource.saveUserCollection(remoteCollection)
                continue
            }
            // Only user collections take the remote name, and the rename is flagged as pending
            // sync.
            if (local.name != remoteCollection.name && local.isUserCollection) {
                localDataSource.updateUserCollectionName(
                    collectionId = local.localId,
                    name = remoteCollection.name,
                    setSyncPending = true
                )
            }
            mergeCollectionItems(local, remoteCollection.entries)
        }

        for ((localId, localCollection) in localById) {
            // Local collections that are not user collections are never deleted here, even when
            // absent remotely.
            if (remoteById[localId] != null || !localCollection.isUserCollection) continue
            localDataSource.deleteCollectionWithEntries(localCollection.id)
        }
    }

    /**
     * Entries are matched by id, and each entry that is written takes the local collection's
     * updatedAt.
     */
    private suspend fun mergeCollectionItems(local: Group, remoteEntries: List<ItemEntry>) {
        val localEntryById = local.entries.associateBy(ItemEntry::id)
        val remoteEntryById = remoteEntries.associateBy(ItemEntry::id)

        for (remoteEntry in remoteEntries) {
            val localEntry = localEntryById[remoteEntry.id]
            // A remote entry with no local match is inserted.
            if (localEntry == null) {
                localDataSource.insertStoredItem(
                    remoteEntry.copy(
                        collectionUpdatedAt = local.updatedAt
                    )
                )
            } else if (!localEntry.isPendingSync) {
                // Remote content replaces the local entry, but the local syncTs is kept.
                localDataSource.saveStoredItem(
                    remoteEntry.copy(
                        syncTs = localEntry.syncTs,
                        collectionUpdatedAt = local.updatedAt,
                    )
                )
            }
        }

        for (localEntry in local.entries) {
            if (remoteEntryById[localEntry.id] == null && localEntry.isPendingSync) {
                localDataSource.deleteStoredItem(localEntry.id)
            }
        }
    }
}
