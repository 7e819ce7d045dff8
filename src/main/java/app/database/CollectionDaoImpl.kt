/*
 * Room data access for insect collections, built on the generated InsectDatabase_Impl. Each read
 * binds its arguments into a pooled RoomSQLiteQuery and hands it to a task object through
 * CoroutinesRoom.execute; the one-shot reads also pass a CancellationSignal. Each write passes
 * this DAO and its plain arguments to a task that runs inside a write transaction. The flow
 * methods re-run their query whenever Room invalidates one of the tables they list.
 * loadCollectionItems and fetchObjectInfo batch-load related rows into LongSparseArray maps keyed
 * by id, and the item loader calls the info loader between two passes over one cursor.
 */
package app.database

import android.os.CancellationSignal
import app.database.model.InsectCollectionDb
import app.database.model.InsectCollectionWithItemsDb
import app.database.model.InsectInCollectionDb
import app.database.model.InsectInCollectionWithInfoDbView
import app.database.model.InsectObjectInfoDb
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.room.util.appendPlaceholders
import androidx.collection.LongSparseArray
import insect.identifier.core.database.InsectDatabase_Impl
import kotlinx.coroutines.flow.Flow

/**
 * Concrete [ContentDao] implementation backed by the Room [InsectDatabase_Impl].
 *
 * This class wires each DAO method to its corresponding SQL query.
 */
class CollectionDaoImpl(
    @JvmField val __db: InsectDatabase_Impl
) : ContentDao() {

    /**
     * Each statement object is built once per DAO against the same database; InCollectionDaoImpl
     * builds the same classes with 1 rather than 0 as the second argument.
     */
    @JvmField
    val insertionAdapter = CollectionInsertionAdapter(__db)

    @JvmField
    val updateAdapter = CollectionUpdateAdapter(__db)

    @JvmField
    val upsertAdapter = InsectCollectionStatement(__db, 0)

    @JvmField
    val markDeletedAdapter = InsectCollectionFlagStatement(__db, 0)

    @JvmField
    val updateSyncedAdapter = InsectCollectionDeleteStatement(__db, 0)

    @JvmField
    val clearAdapter = InsectCollectionLocalIdStatement(__db, 0)

    @JvmField
    val insertOrReplaceAdapter = InsectCollectionExcludeStatement(__db, 0)

    /**
     * Passing true for inTransaction makes ExploreUrlDeleteTask run inside one write transaction;
     * the task receives this DAO and the localId, and no value comes back.
     */
    override suspend fun deleteAllExcept(localId: String) {
        CoroutinesRoom.execute(
            __db,
            true,
            ExploreUrlDeleteTask(this, localId),
        )
    }

    /**
     * Follows the same transactional pattern as deleteAllExcept, with no argument beyond this DAO.
     */
    override suspend fun markAllAsSynced() {
        CoroutinesRoom.execute(
            __db,
            true,
            ExploreClearTask(this),
        )
    }

    /**
     * Returns nothing: it runs ExploreKeyDeleteTask with the given localId inside a write
     * transaction.
     */
    override suspend fun getItemsByCollection(localId: String) {
        CoroutinesRoom.execute(
            __db,
            true,
            ExploreKeyDeleteTask(this, localId),
        )
    }

    /**
     * This is a one-shot read outside a transaction, and the CancellationSignal lets Room stop the
     * running query when the calling coroutine is cancelled. The cast to a generic List is
     * unchecked at runtime, which is why the warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getAllCollections(): List<InsectCollectionDb> = run {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM InsectCollectionDb", 0)
        val signal = CancellationSignal()
        CoroutinesRoom.execute(__db, false, signal, DaoCallTask(1, this, query)) as List<InsectCollectionDb>
    }

    /**
     * It uses the same SQL as getAllCollections but sets inTransaction to true, so whatever reads
     * CollectionWithItemsCallable performs share one transaction.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getAllCollectionsWithItems(): List<InsectCollectionWithItemsDb> = run {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM InsectCollectionDb", 0)
        val signal = CancellationSignal()
        CoroutinesRoom.execute(__db, true, signal, CollectionWithItemsCallable(this, query, 0)) as List<InsectCollectionWithItemsDb>
    }

    /**
     * The flow re-runs whenever any of the three listed tables is invalidated, so a change to item
     * or object-info rows re-emits too, not only a change to collections; no CancellationSignal is
     * used here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun observeAllCollectionsWithItems(): Flow<List<InsectCollectionWithItemsDb>> = run {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM InsectCollectionDb", 0)
        val tables = arrayOf("InsectObjectInfoDb", "InsectInCollectionDb", "InsectCollectionDb")
        CoroutinesRoom.createFlow(__db, true, tables, EntityQueryCallable(this, query, 0)) as Flow<List<InsectCollectionWithItemsDb>>
    }

    override suspend fun getCollection(id: Long): InsectCollectionDb? = run {
        // The second argument to acquire is the number of ? placeholders. Bind indices start at 1.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM InsectCollectionDb WHERE id = ?", 1)
        query.bindLong(1, id)
        val signal = CancellationSignal()
        // The cast target is nullable, so a null result from MultiQueryCallable passes straight
        // through to the caller.
        CoroutinesRoom.execute(__db, false, signal, MultiQueryCallable(2, this, query)) as InsectCollectionDb?
    }

    /**
     * It matches on the string localId rather than the numeric id used by getCollection; bind
     * index 1 fills the single placeholder.
     */
    override suspend fun getCollectionById(localId: String): InsectCollectionDb? = run {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM InsectCollectionDb WHERE localId = ?", 1)
        query.bindString(1, localId)
        val signal = CancellationSignal()
        CoroutinesRoom.execute(__db, false, signal, RecordLookupTask(1, this, query)) as InsectCollectionDb?
    }

    override suspend fun getCollectionWithItems(localId: String): InsectCollectionWithItemsDb? = run {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM InsectCollectionDb WHERE localId = ?", 1)
        query.bindString(1, localId)
        val signal = CancellationSignal()
        // This is a transactional read, as in getAllCollectionsWithItems, but for the one
        // collection matching localId.
        CoroutinesRoom.execute(__db, true, signal, RecordQueryCallable(3, this, query)) as InsectCollectionWithItemsDb?
    }

    @Suppress("UNCHECKED_CAST")
    override fun observeCollectionWithItems(localId: String): Flow<InsectCollectionWithItemsDb?> = run {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM InsectCollectionDb WHERE localId = ?", 1)
        query.bindString(1, localId)
        val tables = arrayOf("InsectObjectInfoDb", "InsectInCollectionDb", "InsectCollectionDb")
        CoroutinesRoom.createFlow(__db, true, tables, CollectionQueryCallable(this, query, 1)) as Flow<InsectCollectionWithItemsDb?>
    }

    /**
     * It counts collections with deleted = 0 whose localId differs from the argument. For rows A
     * (deleted 0), B (deleted 0) and C (deleted 1) queried with localId A, the result is 1.
     */
    override suspend fun getCollectionItemsCount(localId: String): Int = run {
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM InsectCollectionDb WHERE deleted = 0 AND localId != ?", 1)
        query.bindString(1, localId)
        val signal = CancellationSignal()
        CoroutinesRoom.execute(__db, false, signal, RowCountTask(this, query)) as Int
    }

    /**
     * The Long is whatever CountOrInsertTask returns from inside the write transaction.
     */
    override suspend fun insertCollection(collection: InsectCollectionDb): Long =
        CoroutinesRoom.execute(
            __db,
            true,
            CountOrInsertTask(1, this, collection),
        ) as Long

    override suspend fun deleteAllMarkedAsDeleted() {
        CoroutinesRoom.execute(
            __db,
            true,
            ExploreDeleteTask(this),
        )
    }

    /**
     * The task takes the flag before the id, the reverse of this method's parameter order.
     */
    override suspend fun markAsDeleted(id: Long, deleted: Boolean) {
        CoroutinesRoom.execute(
            __db,
            true,
            ExploreFlagUpdateTask(this, deleted, id),
        )
    }

    override suspend fun updateCollection(collection: InsectCollectionDb) {
        CoroutinesRoom.execute(
            __db,
            true,
            UpdateCollectionCallable(this, collection),
        )
    }

    /**
     * Loads the [InsectInCollectionDb] rows of the collection ids held in [map],
     * together with their object info, into the lists of [map].
     */
    fun loadCollectionItems(map: LongSparseArray<ArrayList<InsectInCollectionWithInfoDbView>>) {
        // With no collection ids to load, it returns without building a query.
        if (map.size() == 0) {
            return
        }
        // More than 999 keys would exceed SQLite's default limit of 999 bound parameters.
        // recursiveFetchLongSparseArray therefore splits the map into chunks of at most 999 and
        // calls this method on each, with true because the values are result lists.
        if (map.size() > 999) {
            recursiveFetchLongSparseArray(map, true) { loadCollectionItems(it) }
            return
        }
        // The column order here fixes the indices read below: 0 is id, 1 collectionId, 2
        // objectInfoId, and so on up to 9 synced.
        val builder = StringBuilder("SELECT `id`,`collectionId`,`objectInfoId`,`localId`,`serverObjectId`,`trackingId`,`addedAt`,`userImage`,`deleted`,`synced` FROM `InsectInCollectionDb` WHERE `collectionId` IN (")
        val count = map.size()
        // For the two keys 5 and 8, this appends ?,? and the loop binds 5 at index 1 and 8 at
        // index 2.
        appendPlaceholders(builder, count)
        val query = RoomSQLiteQuery.acquire(builder.append(")").toString(), count)
        var argIndex = 1
        var i = 0
        while (i < map.size()) {
            query.bindLong(argIndex, map.keyAt(i))
            argIndex++
            i++
        }
        val cursor = androidx.room.util.query(__db, query, true)
        try {
            val keyIndex = getColumnIndex(cursor, "collectionId")
            // Without a collectionId column, rows cannot be matched to their lists, so it returns;
            // the finally block still closes the cursor.
            if (keyIndex == -1) {
                return
            }
            // The first pass collects every non-null objectInfoId as a key with a null
            // placeholder, so each info row is fetched once, however many items share it.
            val infoMap = LongSparseArray<InsectObjectInfoDb?>()
            while (cursor.moveToNext()) {
                val objectInfoId: Long? = if (cursor.isNull(2)) null else cursor.getLong(2)
                if (objectInfoId != null) {
                    infoMap.put(objectInfoId, null)
                }
            }
            // Rewinding to before the first row lets the second pass read every row again.
            cursor.moveToPosition(-1)
            // This fills the placeholders; any id that has no InsectObjectInfoDb row keeps null.
            fetchObjectInfo(infoMap)
            while (cursor.moveToNext()) {
                // Rows whose collectionId is not a requested key are skipped; matching rows are
                // appended to their list in cursor order.
                val items = map.get(cursor.getLong(keyIndex))
                if (items != null) {
                    val id = cursor.getLong(0)
                    val collectionId = cursor.getLong(1)
                    val objectInfoId: Long? = if (cursor.isNull(2)) null else cursor.getLong(2)
                    val localId = cursor.getString(3)
                    val serverObjectId = cursor.getString(4)
                    val trackingId: Long? = if (cursor.isNull(5)) null else cursor.getLong(5)
                    val addedAt = cursor.getLong(6)
                    val userImage: String? = if (cursor.isNull(7)) null else cursor.getString(7)
                    // Booleans are stored as integers, and any non-zero value reads as true.
                    val deleted = cursor.getInt(8) != 0
                    val synced = cursor.getInt(9) != 0
                    val entry = InsectInCollectionDb(
                        id,
                        collectionId,
                        objectInfoId,
                        localId,
                        serverObjectId,
                        trackingId,
                        addedAt,
                        userImage,
                        deleted,
                        synced,
                    )
                    val infoId: Long? = if (cursor.isNull(2)) null else cursor.getLong(2)
                    // info is null both when the row has no objectInfoId and when the first-pass
                    // lookup found no matching row.
                    val info = if (infoId != null) infoMap.get(infoId) else null
                    items.add(InsectInCollectionWithInfoDbView(entry, info))
                }
            }
        } finally {
            cursor.close()
        }
    }

    /**
     * Loads the [InsectObjectInfoDb] rows for the ids held in [map] and stores them under their ids.
     */
    fun fetchObjectInfo(map: LongSparseArray<InsectObjectInfoDb?>) {
        if (map.size() == 0) {
            return
        }
        // Same 999-parameter split as in loadCollectionItems.
        if (map.size() > 999) {
            // Here false marks the values as single nullable results rather than lists to fill in
            // place.
            recursiveFetchLongSparseArray(map, false) { fetchObjectInfo(it) }
            return
        }
        // The indices below follow this SELECT order, from 0 for id through 10 for contentId;
        // serverObjectId and loadTimeStamp are read without a null check.
        val builder = StringBuilder("SELECT `id`,`serverObjectId`,`name`,`cname`,`genus`,`image`,`commonNames`,`tags`,`loadTimeStamp`,`ref`,`contentId` FROM `InsectObjectInfoDb` WHERE `id` IN (")
        val count = map.size()
        appendPlaceholders(builder, count)
        val query = RoomSQLiteQuery.acquire(builder.append(")").toString(), count)
        var argIndex = 1
        var i = 0
        while (i < map.size()) {
            query.bindLong(argIndex, map.keyAt(i))
            argIndex++
            i++
        }
        val cursor = androidx.room.util.query(__db, query, false)
        try {
            // keyIndex points at the id column, the same value that is read again as column 0.
            val keyIndex = getColumnIndex(cursor, "id")
            if (keyIndex == -1) {
                return
            }
            while (cursor.moveToNext()) {
                val key = cursor.getLong(keyIndex)
                // Only ids the caller asked for are written, each replacing its null placeholder;
                // ids with no row stay null.
                if (map.containsKey(key)) {
                    val id = cursor.getLong(0)
                    val serverObjectId = cursor.getString(1)
                    val name: String? = if (cursor.isNull(2)) null else cursor.getString(2)
                    val cname: String? = if (cursor.isNull(3)) null else cursor.getString(3)
                    val genus: String? = if (cursor.isNull(4)) null else cursor.getString(4)
                    val image: String? = if (cursor.isNull(5)) null else cursor.getString(5)
                    val commonNames: String? = if (cursor.isNull(6)) null else cursor.getString(6)
                    val tags: String? = if (cursor.isNull(7)) null else cursor.getString(7)
                    val loadTimeStamp = cursor.getLong(8)
                    val ref: String? = if (cursor.isNull(9)) null else cursor.getString(9)
                    val contentId: String? = if (cursor.isNull(10)) null else cursor.getString(10)
                    val info = InsectObjectInfoDb(
                        id,
                        serverObjectId,
                        name,
                        cname,
                        genus,
                        image,
                        commonNames,
                        tags,
                        loadTimeStamp,
                        ref,
                        contentId,
                    )
                    map.put(key, info)
                }
            }
        } finally {
            cursor.close()
        }
    }
}
