/*
 * Stores and reads collections and their items through two DAOs from InsectDatabase.
 * Collection-level calls go to primaryDao and item-level calls go to secondaryDao. Reads turn rows
 * into Group and ItemEntry through CollectionMapper, either once or as Flows that re-map on every
 * emission. One built-in collection, keyed by USER_COLLECTION_ID, is created by
 * checkSavedCollectionAdded and must exist before getItemsInUserCollectionsCount is called.
 * Deletion happens in two steps: markUserCollectionAsDeleted sets the flags, and
 * deleteAllMarkedAsDeleted later purges the flagged rows.
 */
package app.collections.local

import app.collections.model.Group
import app.collections.model.ItemEntry
import app.database.model.InsectCollectionDb
import insect.identifier.core.database.InsectDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.UUID

// Local id of the built-in user collection that checkSavedCollectionAdded creates
private const val USER_COLLECTION_ID = "C2A3C175-8F4A-41A9-B375-6AFB75D13AFF"

class DatabaseRepository(
    database: InsectDatabase,
) : InsectCollectionsLocalDataSource {
    private val primaryDao = database.getTaxonDao()
    private val secondaryDao = database.getObservationDao()

    override fun getLastSavedCollectionFlow(): Flow<Group?> {
        // Round-tripping through UUID gives the canonical lowercase form that toString produces,
        // so uppercase hex in the constant is matched as lowercase.
        val collectionId = UUID.fromString(USER_COLLECTION_ID).toString()
        return primaryDao.observeCollectionWithItems(collectionId).map {
            it?.let { collection ->
                CollectionMapper.toCollectionDomain(collection, collectionId)
            }
        }
    }

    /**
     * The row is looked up by localId. The mapper's second argument, however, is always the
     * built-in collection's id, whichever collection is being observed.
     */
    override fun getCollectionFlow(localId: UUID): Flow<Group?> {
        return primaryDao.observeCollectionWithItems(localId.toString()).map {
            it?.let { collection ->
                CollectionMapper.toCollectionDomain(
                    collection,
                    UUID.fromString(USER_COLLECTION_ID).toString()
                )
            }
        }
    }

    override fun getCollectionEntriesFlow(localId: UUID): Flow<List<ItemEntry>> {
        return secondaryDao.observeItemsInCollection(localId.toString()).map { items ->
            items.mapNotNull {
                CollectionMapper.toItemDomain(it)
            }
        }
    }

    override fun getAllCollectionsFlow(): Flow<List<Group>> {
        val collectionId = UUID.fromString(USER_COLLECTION_ID).toString()
        return primaryDao.observeAllCollectionsWithItems().map { collections ->
            collections.map { collection ->
                CollectionMapper.toCollectionDomain(collection, collectionId)
            }
        }
    }

    override suspend fun getAllItemsInCollections(): List<ItemEntry> {
        // Entries for which toItemDomain returns null are dropped.
        return secondaryDao.getAllItemsInCollections().mapNotNull { CollectionMapper.toItemDomain(it) }
    }

    override suspend fun getAllCollections(): List<Group> {
        val collectionId = UUID.fromString(USER_COLLECTION_ID).toString()
        return primaryDao.getAllCollectionsWithItems().map {
            it.let { collection ->
                CollectionMapper.toCollectionDomain(collection, collectionId)
            }
        }
    }

    /**
     * Returns null when no collection row has this id.
     */
    override suspend fun getCollection(id: UUID): Group? {
        val collectionId = UUID.fromString(USER_COLLECTION_ID).toString()
        return primaryDao.getCollectionWithItems(id.toString())?.let {
            CollectionMapper.toCollectionDomain(
                it,
                collectionId
            )
        }
    }

    override suspend fun getItemsByCollection(
        collectionId: UUID,
    ) {
        primaryDao.getItemsByCollection(collectionId.toString())
    }

    override suspend fun getItemsInCollection(collectionId: UUID) {
        secondaryDao.getItemsByName(collectionId.toString())
    }

    override suspend fun getItemsInUserCollectionsCount(): Int {
        val collectionId = UUID.fromString(USER_COLLECTION_ID)
        // Throws IllegalArgumentException if the built-in collection row is missing, so
        // checkSavedCollectionAdded has to run first. The item count is then queried by that row's
        // numeric id, not its UUID.
        val collection = requireNotNull(primaryDao.getCollectionById(collectionId.toString()))
        return secondaryDao.getItemsCount(collection.id)
    }

    override suspend fun getItemsBetween(
        objectInfoId: Long,
        id: Long,
    ) {
        secondaryDao.getItemsBetween(objectInfoId, id)
    }

    override suspend fun saveItem(item: ItemEntry): Long {
        return secondaryDao.saveItem(CollectionMapper.toItemEntity(item))
    }

    override suspend fun updateSyncState(localId: UUID, value: Boolean) {
        secondaryDao.updateSyncState(localId.toString(), value)
    }

    override suspend fun updateItem(item: ItemEntry) {
        secondaryDao.updateItem(CollectionMapper.toItemEntity(item))
    }

    override suspend fun markUserCollectionAsDeleted(localId: UUID, deleted: Boolean) {
        // If no collection has this localId, nothing is changed. Otherwise the collection and its
        // items are both flagged, using the collection's numeric id.
        primaryDao.getCollectionById(localId.toString())?.let {
            primaryDao.markAsDeleted(it.id, deleted)
            secondaryDao.markItemsAsDeleted(it.id, deleted)
        }

    }

    override suspend fun deleteAllMarkedAsDeleted() {
        primaryDao.deleteAllMarkedAsDeleted()
        secondaryDao.deleteAllMarkedAsDeleted()
    }

    override suspend fun markAllAsSynced() {
        primaryDao.markAllAsSynced()
        secondaryDao.markAllAsSynced()
    }

    override suspend fun saveUserCollection(collection: Group.GroupItem): Long {
        // The id returned by insertCollection replaces each item's collectionId. This ties every
        // saved item to the new row, whatever collectionId the item carried before.
        val id = primaryDao.insertCollection(CollectionMapper.toEntity(collection))
        collection.items.forEach { item ->
            val collectionItem = item.copy(
                collectionId = id
            )
            secondaryDao.saveItem(CollectionMapper.toItemEntity(collectionItem))
        }

        return id
    }

    override suspend fun deleteAllUserCollections() {
        // Every collection except the built-in one is removed through primaryDao, and then
        // secondaryDao.deleteAll is called.
        primaryDao.deleteAllExcept(UUID.fromString(USER_COLLECTION_ID).toString())
        secondaryDao.deleteAll()
    }

    override suspend fun hasAnyNotSyncedOrDeletedCollectionsOrItems(): Boolean {
        // The check short-circuits, so item rows are only loaded when no collection is unsynced or
        // deleted. For example, a collection with synced = true and deleted = true still makes the
        // result true.
        return primaryDao.getAllCollections()
            .any { !it.synced || it.deleted } || secondaryDao.getAllItemsInCollections()
            .any { !it.synced || it.deleted }
    }

    override suspend fun changeCollectionForItems(
        fromCollectionId: UUID,
        toCollectionId: UUID,
        itemsIds: Set<UUID>,
        synced: Boolean,
    ) {
        // Both collections must exist. Otherwise requireNotNull throws before any item is updated.
        val from = requireNotNull(primaryDao.getCollectionById(fromCollectionId.toString()))
        val to = requireNotNull(primaryDao.getCollectionById(toCollectionId.toString()))
        val items = secondaryDao.getItemsInCollection(from.id)

        // A localId that does not parse as a UUID becomes null, which the set does not contain, so
        // such items are skipped rather than making the call fail.
        items.filter { itemsIds.contains(runCatching { UUID.fromString(it.localId) }.getOrNull()) }
            .forEach {
                val collectionItem = it.copy(
                    collectionId = to.id,
                    synced = synced
                )
                secondaryDao.updateItem(collectionItem)
            }
    }

    override suspend fun checkSavedCollectionAdded() {
        val localId = UUID.fromString(USER_COLLECTION_ID).toString()
        // The empty let returns Unit, so the insert only runs when no row is found, and repeated
        // calls insert at most once. The row is created with synced = true and deleted = false, so
        // it does not count in hasAnyNotSyncedOrDeletedCollectionsOrItems.
        primaryDao.getCollectionById(localId)?.let {}
            ?: primaryDao.insertCollection(
                InsectCollectionDb(
                    id = 0L,
                    localId = localId,
                    title = null,
                    createdAt = null,
                    deleted = false,
                    synced = true,
                )
            )

    }


    override suspend fun updateUserCollectionName(localId: Long, name: String?, synced: Boolean) {
        // The lookup uses the numeric row id, not a UUID, and nothing happens if the row is
        // absent. The copy changes only the title and the synced flag.
        primaryDao.getCollection(localId)?.let {
            val updatedCollection = it.copy(
                title = name,
                synced = synced
            )
            primaryDao.updateCollection(updatedCollection)
        }

    }

    override suspend fun updateCollection(collection: Group.GroupItem): Long {
        // This writes through insertCollection and returns that call's result.
        return primaryDao.insertCollection(CollectionMapper.toEntity(collection))
    }

    override suspend fun insertItem(): Int {
        // Returns primaryDao's item count for the built-in collection.
        return primaryDao.getCollectionItemsCount(UUID.fromString(USER_COLLECTION_ID).toString())
    }
}
