/*
 * Reads and writes RecognitionHistoryRecordDb rows and loads InsectObjectInfoDb rows for a set of
 * serverObjectIds. Its suspend methods pass CoroutinesRoom.execute either a freshly acquired query
 * with a CancellationSignal and inTransaction false, or a task with inTransaction true.
 * observeSessions wraps a callable in a Flow that re-runs when either of its two tables changes.
 * loadRelationEntity is not suspend; it queries on the calling thread and fills the values of a
 * caller's ArrayMap in place. Other callables read __db and the insert adapter directly from this
 * object.
 */
package app.database

import android.database.Cursor
import android.os.CancellationSignal
import androidx.collection.ArrayMap
import app.database.model.InsectObjectInfoDb
import app.database.model.RecognitionHistoryRecordDb
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.appendPlaceholders
import app.database.model.RecognitionHistoryRecordWithObjectInfoDb
import kotlinx.coroutines.flow.Flow
import insect.identifier.core.database.InsectDatabase_Impl

class RecognitionHistoryDao(
    @JvmField val __db: InsectDatabase_Impl,
) : SessionDao() {

    /**
     * Read by ExploreContentCallable variant 1, which calls insertAndReturnId on it within a
     * transaction.
     */
    @JvmField
    val __insertAdapterOfRecognitionHistoryRecordDb: RecognitionHistoryInsertAdapter =
        RecognitionHistoryInsertAdapter(__db)

    @JvmField
    val updateAdapter: InsectCollectionStatement =
        InsectCollectionStatement(__db, 2)

    @JvmField
    val deleteAdapter: InsectCollectionFlagStatement =
        InsectCollectionFlagStatement(__db, 2)

    @JvmField
    val clearAdapter: InsectCollectionDeleteStatement =
        InsectCollectionDeleteStatement(__db, 2)

    override suspend fun deleteAll() {
        CoroutinesRoom.execute(__db, true, HistoryClearTask(this))
    }

    override suspend fun deleteSessionById(id: Long) {
        CoroutinesRoom.execute(__db, true, HistoryIdDeleteTask(this, id))
    }

    override suspend fun updateSession(id: Long) {
        CoroutinesRoom.execute(__db, true, HistoryTimestampDeleteTask(this, id))
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun insertSessions(): List<RecognitionHistoryRecordDb> {
        // RecordQueryCallable variant 2 maps each row to RecognitionHistoryRecordDb and releases
        // the query in its finally, so each call acquires a fresh query.
        val _sql: String = "SELECT * FROM RecognitionHistoryRecordDb"
        val _argCount: Int = 0
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal,
            RecordQueryCallable(2, this, _statement)) as List<RecognitionHistoryRecordDb>
    }

    @Suppress("UNCHECKED_CAST")
    override fun observeSessions(): Flow<List<RecognitionHistoryRecordWithObjectInfoDb>> {
        val _sql: String = "SELECT * FROM RecognitionHistoryRecordDb"
        val _argCount: Int = 0
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        // Listing both tables makes the flow re-query after a write to either one, and the true
        // flag runs each query inside a transaction.
        return CoroutinesRoom.createFlow(__db, true, arrayOf("InsectObjectInfoDb",
            "RecognitionHistoryRecordDb"), CollectionWithItemsCallable(this, _statement, 1)) as Flow<List<RecognitionHistoryRecordWithObjectInfoDb>>
    }

    override suspend fun getSessionById(id: Long): RecognitionHistoryRecordDb? {
        // The id argument is matched against trackingId, not the id column.
        val _sql: String = "SELECT * FROM RecognitionHistoryRecordDb WHERE trackingId = ?"
        val _argCount: Int = 1
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        val _argIndex: Int = 1
        _statement.bindLong(_argIndex, id)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal,
            ObjectInfoQueryCallable(this, _statement, 1)) as RecognitionHistoryRecordDb?
    }

    /**
     * ExploreContentCallable variant 1 performs the insert in its own transaction and returns the
     * row id from insertAndReturnId, cast here to Long.
     */
    override suspend fun insertSession(session: RecognitionHistoryRecordDb): Long =
        CoroutinesRoom.execute(__db, true, ExploreContentCallable(1, this, session)) as Long

    fun loadRelationEntity(_map: ArrayMap<String, InsectObjectInfoDb?>) {
        // An empty map returns at once, so no query with an empty IN () runs.
        if (_map.isEmpty()) {
            return
        }
        // Large maps are fetched in batches of 999 keys.
        if (_map.size > 999) {
            // Example: 2100 keys give batches of 999, 999 and 102. Each batch is loaded by a
            // recursive call that takes the direct path below, since its size is at most 999. The
            // limit keeps each IN list within 999 bound parameters, the older SQLite default
            // maximum.
            val _fetchBlock: (ArrayMap<String, InsectObjectInfoDb?>) -> Unit = { loadRelationEntity(it) }
            val _batch = ArrayMap<String, InsectObjectInfoDb?>(999)
            val _mapSize: Int = _map.size
            var _index: Int = 0
            var _batchSize: Int = 0
            while (_index < _mapSize) {
                _batch.put(_map.keyAt(_index), null)
                _index++
                _batchSize++
                if (_batchSize == 999) {
                    _fetchBlock.invoke(_batch)
                    // The batch keys already exist in _map, so putAll only replaces values; the
                    // map size and the order read by keyAt stay the same while the loop continues.
                    _map.putAll(_batch as Map<String, InsectObjectInfoDb?>)
                    // Cleared so the next batch starts empty; the same ArrayMap is reused for
                    // every batch.
                    _batch.clear()
                    _batchSize = 0
                }
            }
            // Loads the remainder, such as the last 102 of 2100 keys; it is skipped when the key
            // count divides evenly by 999.
            if (_batchSize > 0) {
                _fetchBlock.invoke(_batch)
                _map.putAll(_batch as Map<String, InsectObjectInfoDb?>)
            }
            return
        }
        // Example: three keys give ... IN (?,?,?), with the keys bound at 1 to 3 in the map's key
        // order.
        val _stringBuilder: StringBuilder =
            StringBuilder("SELECT `id`,`serverObjectId`,`name`,`cname`,`genus`,`image`,`commonNames`,`tags`,`loadTimeStamp`,`ref`,`contentId` FROM `InsectObjectInfoDb` WHERE `serverObjectId` IN (")
        val _inputSize: Int = _map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        val _sql: String = _stringBuilder.append(")").toString()
        val _argCount: Int = _inputSize
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        for (_item in _map.keys) {
            _stmt.bindString(_argIndex, _item)
            _argIndex++
        }
        val _cursor: Cursor = androidx.room.util.query(__db, _stmt, false)
        try {
            // Rows are matched to map entries by serverObjectId. If the result has no such column,
            // the method returns with every value left as it was.
            val _itemKeyIndex: Int = getColumnIndex(_cursor, "serverObjectId")
            if (_itemKeyIndex == -1) {
                return
            }
            // The column list in the SELECT is fixed, so these indices are hard-coded to its
            // order, from id at 0 to contentId at 10.
            val _cursorIndexOfId: Int = 0
            val _cursorIndexOfServerObjectId: Int = 1
            val _cursorIndexOfName: Int = 2
            val _cursorIndexOfCname: Int = 3
            val _cursorIndexOfGenus: Int = 4
            val _cursorIndexOfImage: Int = 5
            val _cursorIndexOfCommonNames: Int = 6
            val _cursorIndexOfTags: Int = 7
            val _cursorIndexOfLoadTimeStamp: Int = 8
            val _cursorIndexOfRef: Int = 9
            val _cursorIndexOfContentId: Int = 10
            while (_cursor.moveToNext()) {
                val _key: String
                _key = _cursor.getString(_itemKeyIndex)
                // Rows for keys not in the map are skipped. Keys with no row keep their existing
                // value, and if two rows share a key the later one wins.
                if (_map.containsKey(_key)) {
                    val _item_1: InsectObjectInfoDb
                    val _tmpId: Long
                    // id, serverObjectId and loadTimeStamp are read without a null check; the
                    // other eight columns fall back to null when NULL.
                    _tmpId = _cursor.getLong(_cursorIndexOfId)
                    val _tmpServerObjectId: String
                    _tmpServerObjectId = _cursor.getString(_cursorIndexOfServerObjectId)
                    val _tmpName: String?
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName)
                    }
                    val _tmpCname: String?
                    if (_cursor.isNull(_cursorIndexOfCname)) {
                        _tmpCname = null
                    } else {
                        _tmpCname = _cursor.getString(_cursorIndexOfCname)
                    }
                    val _tmpGenus: String?
                    if (_cursor.isNull(_cursorIndexOfGenus)) {
                        _tmpGenus = null
                    } else {
                        _tmpGenus = _cursor.getString(_cursorIndexOfGenus)
                    }
                    val _tmpImage: String?
                    if (_cursor.isNull(_cursorIndexOfImage)) {
                        _tmpImage = null
                    } else {
                        _tmpImage = _cursor.getString(_cursorIndexOfImage)
                    }
                    val _tmpCommonNames: String?
                    if (_cursor.isNull(_cursorIndexOfCommonNames)) {
                        _tmpCommonNames = null
                    } else {
                        _tmpCommonNames = _cursor.getString(_cursorIndexOfCommonNames)
                    }
                    val _tmpTags: String?
                    if (_cursor.isNull(_cursorIndexOfTags)) {
                        _tmpTags = null
                    } else {
                        _tmpTags = _cursor.getString(_cursorIndexOfTags)
                    }
                    val _tmpLoadTimeStamp: Long
                    _tmpLoadTimeStamp = _cursor.getLong(_cursorIndexOfLoadTimeStamp)
                    val _tmpRef: String?
                    if (_cursor.isNull(_cursorIndexOfRef)) {
                        _tmpRef = null
                    } else {
                        _tmpRef = _cursor.getString(_cursorIndexOfRef)
                    }
                    val _tmpContentId: String?
                    if (_cursor.isNull(_cursorIndexOfContentId)) {
                        _tmpContentId = null
                    } else {
                        _tmpContentId = _cursor.getString(_cursorIndexOfContentId)
                    }
                    _item_1 =
                            InsectObjectInfoDb(_tmpId, _tmpServerObjectId, _tmpName, _tmpCname,
                                _tmpGenus, _tmpImage, _tmpCommonNames, _tmpTags, _tmpLoadTimeStamp,
                                _tmpRef, _tmpContentId)
                    // put on an existing key replaces the value in its slot without changing the
                    // map's keys.
                    _map.put(_key, _item_1)
                }
            }
        } finally {
            // The cursor is closed in finally, including on the early return when serverObjectId
            // is missing.
            _cursor.close()
        }
    }
}
