/*
 * Runs InsectObjectInfoDb queries and tasks through Room on one InsectDatabase_Impl, whose four
 * adapters are built from __db when the DAO is constructed. The four methods that build a query
 * pass it to CoroutinesRoom.execute with a CancellationSignal and inTransaction false. Room then
 * runs the callable on its own executor and can cancel the query when the coroutine is cancelled.
 * The other four pass a task object with inTransaction true.
 */
package app.database

import android.os.CancellationSignal
import app.database.model.InsectObjectInfoDb
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import insect.identifier.core.database.InsectDatabase_Impl

/**
 * DAO for InsectObjectInfoDb rows. Every suspend method hands its work to CoroutinesRoom with __db.
 * The query methods bind all arguments into a RoomSQLiteQuery before handing it over.
 */
class InsectObjectInfoDao(
    @JvmField val __db: InsectDatabase_Impl,
) : InsectInCollectionDao() {

    @JvmField
    val insertionAdapter: ObjectInfoInsertionAdapter =
        ObjectInfoInsertionAdapter(__db)

    @JvmField
    val updateAdapter: InsectObjectInfoUpdateAdapter =
        InsectObjectInfoUpdateAdapter(__db)

    @JvmField
    val deleteAdapter: InsectObjectInfoDeleteByIdQuery =
        InsectObjectInfoDeleteByIdQuery(__db)

    @JvmField
    val clearAdapter: InsectObjectInfoClearQuery =
        InsectObjectInfoClearQuery(__db)

    override suspend fun getCollections() {
        CoroutinesRoom.execute(__db, true, StatementRunTask(this, 2))
    }

    override suspend fun getCollectionById(id: Long) {
        CoroutinesRoom.execute(__db, true, BindLongDeleteTask(this, id))
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun updateInCollection(listIds: LinkedHashSet<String>, timestamp: Long): List<InsectObjectInfoDb> {
        // Example: listIds {"a", "b"} gives ... NOT IN (?,?) AND loadTimeStamp < ?, with a at 1, b
        // at 2 and timestamp at 3, the last index and equal to _argCount.
        val _stringBuilder: StringBuilder =
            StringBuilder("SELECT * FROM InsectObjectInfoDb WHERE serverObjectId NOT IN (")
        val _inputSize: Int = listIds.size
        // An empty set appends no placeholders and leaves NOT IN (). SQLite accepts this and it
        // excludes nothing, so every row with loadTimeStamp below timestamp matches.
        appendPlaceholders(_stringBuilder, _inputSize)
        val _sql: String = _stringBuilder.append(") AND loadTimeStamp < ").append("?").toString()
        val _argCount: Int = _inputSize + 1
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        for (_item in listIds) {
            _statement.bindString(_argIndex, _item)
            _argIndex++
        }
        _statement.bindLong(_argCount, timestamp)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        // The cast is unchecked, so the element type of the returned list rests on what
        // ObjectInfoQueryCallable variant 0 builds.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal,
            ObjectInfoQueryCallable(this, _statement, 0)) as List<InsectObjectInfoDb>
    }

    override suspend fun getInsectByLocalId(serverObjectId: String): InsectObjectInfoDb? {
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire("SELECT * FROM InsectObjectInfoDb WHERE serverObjectId = ?", 1)
        _statement.bindString(1, serverObjectId)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal,
            EntityQueryCallable(this, _statement, 3)) as InsectObjectInfoDb?
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun insertAll(localIds: List<String>): List<InsectObjectInfoDb> {
        val _stringBuilder: StringBuilder =
            StringBuilder("SELECT * FROM InsectObjectInfoDb WHERE serverObjectId IN (")
        val _inputSize: Int = localIds.size
        // One placeholder per id. An empty list yields IN (), which matches no rows, and acquire
        // is called with 0 arguments.
        appendPlaceholders(_stringBuilder, _inputSize)
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _inputSize)
        var _argIndex: Int = 1
        for (_item in localIds) {
            _statement.bindString(_argIndex, _item)
            _argIndex++
        }
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal,
            InsectDetailQueryCallable(1, this, _statement)) as List<InsectObjectInfoDb>
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getUnsyncedEntries(): List<String> {
        // No WHERE clause: every stored serverObjectId is returned.
        val _sql: String = "SELECT serverObjectId FROM InsectObjectInfoDb"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal,
            SingleWriteCallable(1, this, _statement)) as List<String>
    }

    /**
     * Runs MultiQueryCallable variant 1 in a transaction; the cast to Long throws if it returns
     * null.
     */
    override suspend fun insertObjectInfo(objects: InsectObjectInfoDb): Long =
        CoroutinesRoom.execute(__db, true, MultiQueryCallable(1, this, objects)) as Long

    override suspend fun updateObjectInfo(objects: InsectObjectInfoDb) {
        CoroutinesRoom.execute(__db, true, DaoCallTask(2, this, objects))
    }
}
