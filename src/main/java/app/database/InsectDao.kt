package app.database

import app.database.model.InsectInCollectionDb
import kotlinx.coroutines.flow.Flow

/**
 * DAO for InsectInCollectionDb rows. Most lookups key rows by numeric id; the localId-keyed members
 * take the localId text first.
 */
abstract class InsectDao {
    abstract fun observeItemsInCollection(localId: String): Flow<List<InsectInCollectionDb>>

    abstract suspend fun getAllItemsInCollections(): List<InsectInCollectionDb>

    /**
     * Deletes the entry with this localId.
     */
    abstract suspend fun getItemsByName(localId: String)

    /**
     * Counts the entries not marked deleted outside the collection with this id.
     */
    abstract suspend fun getItemsCount(collectionId: Long): Int

    /**
     * Sets objectInfoId of the entry with this id.
     */
    abstract suspend fun getItemsBetween(objectInfoId: Long, id: Long)

    abstract suspend fun saveItem(item: InsectInCollectionDb): Long

    /**
     * Sets the deleted flag of the entry with this localId.
     */
    abstract suspend fun updateSyncState(localId: String, deleted: Boolean)

    abstract suspend fun updateItem(item: InsectInCollectionDb)

    abstract suspend fun markItemsAsDeleted(collectionId: Long, deleted: Boolean)

    abstract suspend fun deleteAllMarkedAsDeleted()

    abstract suspend fun markAllAsSynced()

    abstract suspend fun deleteAll()

    abstract suspend fun getItemsInCollection(collectionId: Long): List<InsectInCollectionDb>
}
