/*
 * Room data access for the entries that place insect objects in collections, following the same
 * pattern as CollectionDaoImpl. Reads bind arguments into a pooled RoomSQLiteQuery and run through
 * CoroutinesRoom.execute with a CancellationSignal, or through createFlow for the observed query.
 * Writes hand this DAO and their raw arguments to task objects that run inside a write
 * transaction. Several of these task and statement classes are shared with the other DAOs and
 * built here with different leading numbers.
 */
package app.database

import android.os.CancellationSignal
import app.database.model.InsectInCollectionDb
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import insect.identifier.core.database.InsectDatabase_Impl
import kotlinx.coroutines.flow.Flow

/**
 * Concrete [InsectDao] implementation backed by the Room [InsectDatabase_Impl].
 *
 * This class wires each DAO method to its corresponding SQL query.
 */
class InCollectionDaoImpl(
    @JvmField val __db: InsectDatabase_Impl
) : InsectDao() {

    /**
     * Each statement object is built once per DAO; several share classes with CollectionDaoImpl
     * but take 1 rather than 0 as the second argument.
     */
    @JvmField
    val insertionAdapter = InsertCollectionEntryAdapter(__db)

    @JvmField
    val updateAdapter = UpdateCollectionEntryAdapter(__db)

    @JvmField
    val deleteAdapter = SetDeletedStatement(__db)

    @JvmField
    val upsertAdapter = InsectCollectionStatement(__db, 1)

    /**
     * Kotlin runs this block in declaration order, between the upsertAdapter and
     * updateSyncedAdapter initialisers.
     */
    init {
        // Created without being kept.
        InsectCollectionFlagStatement(__db, 1)
    }

    @JvmField
    val updateSyncedAdapter = InsectCollectionDeleteStatement(__db, 1)

    @JvmField
    val clearAdapter = InsectCollectionLocalIdStatement(__db, 1)

    @JvmField
    val collectionItemsAdapter = InsectCollectionExcludeStatement(__db, 1)

    @JvmField
    val countAdapter = DeleteMarkedStatement(__db)

    @JvmField
    val clearInCollectionAdapter = ClearInCollectionStatement(__db)

    /**
     * UserDaoImpl.clearCurrentUser builds StatementRunTask with 0; here it gets 1.
     */
    override suspend fun deleteAll() {
        CoroutinesRoom.execute(
            __db,
            true,
            StatementRunTask(this, 1),
        )
    }

    override suspend fun markAllAsSynced() {
        CoroutinesRoom.execute(
            __db,
            true,
            ClearCurrentUserCallable(this),
        )
    }

    /**
     * Returns nothing: MultiQueryCallable receives this DAO and the raw localId and runs in a
     * write transaction. CollectionDaoImpl.getCollection builds the same class with 2 and a bound
     * query.
     */
    override suspend fun getItemsByName(localId: String) {
        CoroutinesRoom.execute(
            __db,
            true,
            MultiQueryCallable(0, this, localId),
        )
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getAllItemsInCollections(): List<InsectInCollectionDb> = run {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM InsectInCollectionDb", 0)
        val signal = CancellationSignal()
        CoroutinesRoom.execute(__db, false, signal, CollectionQueryCallable(this, query, 0)) as List<InsectInCollectionDb>
    }

    @Suppress("UNCHECKED_CAST")
    override fun observeItemsInCollection(localId: String): Flow<List<InsectInCollectionDb>> = run {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM InsectInCollectionDb WHERE localId = ?", 1)
        query.bindString(1, localId)
        val tables = arrayOf("InsectInCollectionDb")
        CoroutinesRoom.createFlow(__db, false, tables, SimpleQueryCallable(2, this, query)) as Flow<List<InsectInCollectionDb>>
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getItemsInCollection(collectionId: Long): List<InsectInCollectionDb> = run {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM InsectInCollectionDb WHERE collectionId = ?", 1)
        query.bindLong(1, collectionId)
        val signal = CancellationSignal()
        CoroutinesRoom.execute(__db, false, signal, EntityQueryCallable(this, query, 1)) as List<InsectInCollectionDb>
    }

    /**
     * It counts entries with deleted = 0 outside the given collection. With undeleted entries in
     * collections 1, 1 and 2, passing collectionId 1 gives 1.
     */
    override suspend fun getItemsCount(collectionId: Long): Int = run {
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM InsectInCollectionDb WHERE deleted = 0 AND collectionId != ?", 1)
        query.bindLong(1, collectionId)
        val signal = CancellationSignal()
        CoroutinesRoom.execute(__db, false, signal, RecordQueryCallable(1, this, query)) as Int
    }

    override suspend fun saveItem(item: InsectInCollectionDb): Long =
        CoroutinesRoom.execute(
            __db,
            true,
            SingleWriteCallable(0, this, item),
        ) as Long

    override suspend fun deleteAllMarkedAsDeleted() {
        CoroutinesRoom.execute(
            __db,
            true,
            DeleteMarkedCallable(this),
        )
    }

    /**
     * As in markItemsAsDeleted, the callable takes the flag first and the localId second.
     */
    override suspend fun updateSyncState(localId: String, deleted: Boolean) {
        CoroutinesRoom.execute(
            __db,
            true,
            UpdateFlagCallable(this, deleted, localId),
        )
    }

    /**
     * The callable takes the flag before the collection id, the reverse of this method's
     * parameters.
     */
    override suspend fun markItemsAsDeleted(collectionId: Long, deleted: Boolean) {
        CoroutinesRoom.execute(
            __db,
            true,
            SetDeletedCallable(this, deleted, collectionId),
        )
    }

    override suspend fun updateItem(item: InsectInCollectionDb) {
        CoroutinesRoom.execute(
            __db,
            true,
            InsectDetailQueryCallable(0, this, item),
        )
    }

    /**
     * The new objectInfoId is passed before the entry id, in the statement's bind order.
     */
    override suspend fun getItemsBetween(
        objectInfoId: Long,
        id: Long
    ) {
        CoroutinesRoom.execute(
            __db,
            true,
            UpdateCollectionEntryCallable(this, objectInfoId, id),
        )
    }
}
