package app.database

import android.os.CancellationSignal
import app.database.model.InsectCollectionDb
import app.database.model.InsectInCollectionDb
import app.database.model.InsectInCollectionWithInfoDbView
import app.database.model.InsectObjectInfoDb
import app.db.support.DbUtil
import app.db.support.RoomSqlQuery
import app.db.view.ColumnIndexUtil
import app.db.view.CursorUtil
import app.db.view.RelationUtil
import app.db.view.StringUtil
import collection.LongSparseMap
import insect.identifier.core.database.InsectDatabase_Impl

/**
 * Concrete [ContentDao] implementation backed by the Room [InsectDatabase_Impl].
 *
 * This class wires each DAO method to its corresponding SQL query.
 */
class CollectionDaoImpl(
    val database: InsectDatabase_Impl
) : ContentDao() {

    val insertionAdapter = CollectionInsertionAdapter(database)

    val updateAdapter = CollectionUpdateAdapter(database)

    val upsertAdapter = InsectCollectionStatement(database, 0)

    val markDeletedAdapter = InsectCollectionFlagStatement(database, 0)

    val updateSyncedAdapter = InsectCollectionDeleteStatement(database, 0)

    val clearAdapter = InsectCollectionLocalIdStatement(database, 0)

    val insertOrReplaceAdapter = InsectCollectionExcludeStatement(database, 0)

    override suspend fun markDeletedByLocalId(localId: String) = DbUtil.execute(
        database,
        MarkCollectionDeletedCallable(this, localId),
    )

    override suspend fun deleteAll() = DbUtil.execute(
        database,
        DeleteAllCollectionsCallable(this),
    )

    override suspend fun deleteByLocalId(localId: String) = DbUtil.execute(
        database,
        DeleteCollectionCallable(this, localId),
    )

    override suspend fun getAll() = run {
        val query = RoomSqlQuery.acquire(0, "SELECT * FROM InsectCollectionDb")
        val signal = CancellationSignal()
        DbUtil.executeQuery(database, false, signal, DaoCallTask(1, this, query))
    }

    override suspend fun getAllWithItems() = run {
        val query = RoomSqlQuery.acquire(0, "SELECT * FROM InsectCollectionDb")
        val signal = CancellationSignal()
        DbUtil.executeQuery(database, true, signal, CollectionsWithItemsCallable(this, query, 0))
    }

    /**
     * The flow lists every table the result is built from, so changes to items or their object
     * info also re-run the query.
     */
    override fun observeAllWithItems() = run {
        val query = RoomSqlQuery.acquire(0, "SELECT * FROM InsectCollectionDb")
        val tables = arrayOf("InsectObjectInfoDb", "InsectInCollectionDb", "InsectCollectionDb")
        DbUtil.createFlow(database, true, tables, EntityQueryCallable(this, query, 0))
    }

    override suspend fun getById(id: Long) = run {
        // The first argument to acquire is the number of ? placeholders. Bind indices start at 1.
        val query = RoomSqlQuery.acquire(1, "SELECT * FROM InsectCollectionDb WHERE id = ?")
        query.bindLong(1, id)
        val signal = CancellationSignal()
        DbUtil.executeQuery(database, false, signal, RecordQueryCallable(2, this, query))
    }

    override suspend fun getByLocalId(localId: String) = run {
        val query = RoomSqlQuery.acquire(1, "SELECT * FROM InsectCollectionDb WHERE localId = ?")
        query.bindString(1, localId)
        val signal = CancellationSignal()
        DbUtil.executeQuery(database, false, signal, RecordLookupTask(1, this, query))
    }

    override suspend fun getWithItemsByLocalId(localId: String) = run {
        val query = RoomSqlQuery.acquire(1, "SELECT * FROM InsectCollectionDb WHERE localId = ?")
        query.bindString(1, localId)
        val signal = CancellationSignal()
        DbUtil.executeQuery(database, true, signal, MultiQueryCallable(3, this, query))
    }

    override fun observeWithItemsByLocalId(localId: String) = run {
        val query = RoomSqlQuery.acquire(1, "SELECT * FROM InsectCollectionDb WHERE localId = ?")
        query.bindString(1, localId)
        val tables = arrayOf("InsectObjectInfoDb", "InsectInCollectionDb", "InsectCollectionDb")
        DbUtil.createFlow(database, true, tables, ListQueryCallable(this, query, 1))
    }

    override suspend fun countActiveExcludingLocalId(localId: String) = run {
        // If no row has this localId, every non-deleted collection is counted.
        val query = RoomSqlQuery.acquire(1, "SELECT COUNT(*) FROM InsectCollectionDb WHERE deleted = 0 AND localId != ?")
        query.bindString(1, localId)
        val signal = CancellationSignal()
        DbUtil.executeQuery(database, false, signal, RowCountTask(this, query))
    }

    override suspend fun insert(collection: InsectCollectionDb) = DbUtil.execute(
        database,
        SingleWriteCallable(1, this, collection),
    )

    override suspend fun deleteMarked() = DbUtil.execute(
        database,
        DeleteMarkedCollectionsCallable(this),
    )

    override suspend fun updateSynced(id: Long, synced: Boolean) = DbUtil.execute(
        database,
        UpdateCollectionSyncedCallable(this, synced, id),
    )

    override suspend fun update(collection: InsectCollectionDb) = DbUtil.execute(
        database,
        UpdateCollectionCallable(this, collection),
    )

    /**
     * Loads the [InsectInCollectionDb] rows of the collection ids held in [map],
     * together with their object info, into the lists of [map].
     */
    fun fetchInsectsInCollection(map: LongSparseMap<ArrayList<InsectInCollectionWithInfoDbView>>) {
        // With no keys there is nothing to look up, and the lists are left as they are.
        if (map.size() == 0) {
            return
        }
        // SQLite allows at most 999 bound parameters by default, so larger maps are split into
        // chunks and fetched recursively.
        if (map.size() > 999) {
            RelationUtil.recursiveFetch(map, true) { fetchInsectsInCollection(it) }
            return
        }
        val builder = StringBuilder("SELECT `id`,`collectionId`,`objectInfoId`,`localId`,`serverObjectId`,`trackingId`,`addedAt`,`userImage`,`deleted`,`synced` FROM `InsectInCollectionDb` WHERE `collectionId` IN (")
        // One placeholder per key. For example, keys 3 and 7 give "IN (?,?)", with 3 bound at
        // index 1 and 7 at index 2.
        val count = map.size()
        StringUtil.appendPlaceholders(count, builder)
        val query = RoomSqlQuery.acquire(count, builder.append(")").toString())
        var argIndex = 1
        var i = 0
        while (i < map.size()) {
            query.bindLong(argIndex, map.keyAt(i))
            argIndex++
            i++
        }
        val cursor = CursorUtil.query(database, query, true)
        try {
            val keyIndex = ColumnIndexUtil.getColumnIndex(cursor, "collectionId")
            // Without the key column no row can be matched to a list, so the lists stay unchanged.
            // The cursor is still closed in finally.
            if (keyIndex == -1) {
                return
            }
            // The first pass only gathers object info ids, so they can be loaded in one batch
            // before the rows are built.
            val infoMap = LongSparseMap<InsectObjectInfoDb>()
            while (cursor.moveToNext()) {
                val objectInfoId: Long? = if (cursor.isNull(2)) null else cursor.getLong(2)
                if (objectInfoId != null) {
                    // Registers the id with no value yet, and fetchObjectInfo fills it in.
                    // Repeated ids collapse into one key.
                    infoMap.put(null, objectInfoId)
                }
            }
            // Rewinds to before the first row so the second pass sees every row again.
            cursor.moveToPosition(-1)
            fetchObjectInfo(infoMap)
            while (cursor.moveToNext()) {
                // Rows whose collectionId is not a key of map are skipped.
                val items = map.get(cursor.getLong(keyIndex))
                if (items != null) {
                    // Column positions follow the order of the SELECT list above.
                    val id = cursor.getLong(0)
                    val collectionId = cursor.getLong(1)
                    val objectInfoId: Long? = if (cursor.isNull(2)) null else cursor.getLong(2)
                    val localId = cursor.getString(3)
                    val serverObjectId = cursor.getString(4)
                    val trackingId: Long? = if (cursor.isNull(5)) null else cursor.getLong(5)
                    val addedAt = cursor.getLong(6)
                    val userImage: String? = if (cursor.isNull(7)) null else cursor.getString(7)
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
                    // Info stays null when the row has no objectInfoId or when no matching
                    // InsectObjectInfoDb row was found.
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
    fun fetchObjectInfo(map: LongSparseMap<InsectObjectInfoDb>) {
        if (map.size() == 0) {
            return
        }
        // Same 999-parameter split as in fetchInsectsInCollection.
        if (map.size() > 999) {
            RelationUtil.recursiveFetch(map, false) { fetchObjectInfo(it) }
            return
        }
        val builder = StringBuilder("SELECT `id`,`serverObjectId`,`name`,`cname`,`genus`,`image`,`commonNames`,`tags`,`loadTimeStamp`,`ref`,`contentId` FROM `InsectObjectInfoDb` WHERE `id` IN (")
        val count = map.size()
        StringUtil.appendPlaceholders(count, builder)
        val query = RoomSqlQuery.acquire(count, builder.append(")").toString())
        var argIndex = 1
        var i = 0
        while (i < map.size()) {
            query.bindLong(argIndex, map.keyAt(i))
            argIndex++
            i++
        }
        val cursor = CursorUtil.query(database, query, false)
        try {
            val keyIndex = ColumnIndexUtil.getColumnIndex(cursor, "id")
            if (keyIndex == -1) {
                return
            }
            while (cursor.moveToNext()) {
                val key = cursor.getLong(keyIndex)
                // Only ids that were asked for are stored. Ids with no matching row keep the value
                // they already had.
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
                    // Stores the loaded row under its id, replacing the empty entry added by the
                    // caller.
                    map.put(info, key)
                }
            }
        } finally {
            cursor.close()
        }
    }
}
