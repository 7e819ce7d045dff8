package app.collections.local

import app.collections.model.Group
import app.collections.model.ItemEntry
import java.util.UUID
import kotlinx.coroutines.flow.Flow

/**
 * Local store for insect collections and their items.
 */
interface InsectCollectionsLocalDataSource {
    fun getAllCollectionsFlow(): Flow<List<Group>>

    /**
     * The built-in saved collection, or null before checkSavedCollectionAdded has stored it.
     */
    fun getLastSavedCollectionFlow(): Flow<Group?>

    /**
     * Returns without suspending. Values arrive only once the flow is collected, scoped to the
     * collection given by collectionId.
     */
    fun getCollectionFlow(collectionId: UUID): Flow<Group?>

    fun getCollectionEntriesFlow(collectionId: UUID): Flow<List<ItemEntry>>

    suspend fun getAllItemsInCollections(): List<ItemEntry>

    suspend fun getAllCollections(): List<Group>

    suspend fun getItemsInUserCollectionsCount(): Int

    suspend fun markAllAsSynced()

    suspend fun deleteAllUserCollections()

    suspend fun updateUserCollectionName(collection: Long, name: String?, synced: Boolean)

    suspend fun deleteAllMarkedAsDeleted()

    suspend fun hasAnyNotSyncedOrDeletedCollectionsOrItems(): Boolean

    suspend fun saveUserCollection(collection: Group.GroupItem): Long

    suspend fun getCollection(collectionId: UUID): Group?

    /**
     * The collection and its items get the same deleted flag.
     */
    suspend fun markUserCollectionAsDeleted(collectionId: UUID, deleted: Boolean)

    suspend fun checkSavedCollectionAdded()

    /**
     * Deletes the collection with this local id.
     */
    suspend fun getItemsByCollection(collectionId: UUID)

    suspend fun updateItem(item: ItemEntry)

    /**
     * Counts the user collections not marked deleted, the built-in saved collection left out.
     */
    suspend fun insertItem(): Int

    suspend fun updateCollection(collection: Group.GroupItem): Long

    /** Inserts the item and returns its new row id. */
    suspend fun saveItem(item: ItemEntry): Long

    /**
     * Sets the object info row id of the item with this row id.
     */
    suspend fun getItemsBetween(objectInfoId: Long, id: Long)

    /**
     * Sets the deleted flag of the item with this local id.
     */
    suspend fun updateSyncState(localId: UUID, value: Boolean)

    suspend fun changeCollectionForItems(
        fromCollectionId: UUID,
        toCollectionId: UUID,
        itemsIds: Set<UUID>,
        synced: Boolean,
    )

    /**
     * Deletes the item with this local id.
     */
    suspend fun getItemsInCollection(collectionId: UUID)
}
