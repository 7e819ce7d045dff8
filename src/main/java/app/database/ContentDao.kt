package app.database

import app.database.model.InsectCollectionDb
import app.database.model.InsectCollectionWithItemsDb
import kotlinx.coroutines.flow.Flow

/**
 * DAO for InsectCollectionDb rows. Collections are looked up by their numeric id or by their
 * localId text; the observe methods return a Flow and take no continuation.
 */
abstract class ContentDao {
    abstract fun observeCollectionWithItems(localId: String): Flow<InsectCollectionWithItemsDb?>

    abstract fun observeAllCollectionsWithItems(): Flow<List<InsectCollectionWithItemsDb>>

    abstract suspend fun getAllCollectionsWithItems(): List<InsectCollectionWithItemsDb>

    abstract suspend fun getCollectionWithItems(localId: String): InsectCollectionWithItemsDb?

    /**
     * Deletes the collection with this localId.
     */
    abstract suspend fun getItemsByCollection(localId: String)

    abstract suspend fun getCollectionById(localId: String): InsectCollectionDb?

    /**
     * id and flag come in this order, matching the statement's bind order.
     */
    abstract suspend fun markAsDeleted(id: Long, deleted: Boolean)

    abstract suspend fun deleteAllMarkedAsDeleted()

    abstract suspend fun markAllAsSynced()

    abstract suspend fun insertCollection(collection: InsectCollectionDb): Long

    abstract suspend fun deleteAllExcept(localId: String)

    abstract suspend fun getAllCollections(): List<InsectCollectionDb>

    abstract suspend fun getCollection(id: Long): InsectCollectionDb?

    abstract suspend fun updateCollection(collection: InsectCollectionDb)

    /**
     * Counts the collections not marked deleted, other than the one with this localId.
     */
    abstract suspend fun getCollectionItemsCount(localId: String): Int
}
