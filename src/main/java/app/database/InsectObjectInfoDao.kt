package app.database

import android.os.CancellationSignal
import app.database.model.InsectObjectInfoDb
import app.db.support.DbCoroutines
import app.db.support.RoomSqlQuery
import app.db.view.SqlPlaceholders
import app.text.StringBuilders
import insect.identifier.core.database.InsectDatabase_Impl

/**
 * DAO for InsectObjectInfoDb rows. Every suspend method hands its work to DbCoroutines with __db.
 * The query methods bind all arguments into a RoomSqlQuery before handing it over.
 */
class InsectObjectInfoDao(
    @JvmField val __db: InsectDatabase_Impl,
) : InsectInCollectionDao() {

    @JvmField
    val __insertAdapterOfInsectObjectInfoDb: InsectObjectInfoInsertionAdapter =
        InsectObjectInfoInsertionAdapter(__db)

    @JvmField
    val __updateAdapterOfInsectObjectInfoDb: InsectObjectInfoUpdateAdapter =
        InsectObjectInfoUpdateAdapter(__db)

    @JvmField
    val __preparedStmtOfDeleteEntities: InsectObjectInfoDeleteByIdQuery =
        InsectObjectInfoDeleteByIdQuery(__db)

    @JvmField
    val __preparedStmtOfDeleteAll: InsectObjectInfoClearQuery =
        InsectObjectInfoClearQuery(__db)

    override suspend fun getCollections(): Any? =
        DbCoroutines.execute(__db, DaoCallable(this, 2))

    override suspend fun getCollectionById(id: Long): Any? =
        DbCoroutines.execute(__db, InsectObjectInfoIdCallable(this, id))

    /**
     * There is one placeholder per id, then a trailing one for the timestamp. With 3 ids the ids
     * fill slots 1–3 and the timestamp fills slot 4.
     */
    override suspend fun updateInCollection(listIds: LinkedHashSet<String>, timestamp: Long): Any? {
        val _stringBuilder: StringBuilder =
            StringBuilders.startWith("SELECT * FROM InsectObjectInfoDb WHERE serverObjectId NOT IN (")
        val _inputSize: Int = listIds.size
        SqlPlaceholders.append(_inputSize, _stringBuilder)
        val _sql: String = _stringBuilder.append(") AND loadTimeStamp < ").append("?").toString()
        // The argument count must be the id count plus one, or the timestamp slot would not exist.
        val _argCount: Int = _inputSize + 1
        val _statement: RoomSqlQuery = RoomSqlQuery.acquire(_argCount, _sql)
        // Bind indices start at 1. A LinkedHashSet iterates in insertion order, so the ids bind in
        // the order they were added.
        var _argIndex: Int = 1
        for (_item in listIds) {
            _statement.bindString(_argIndex, _item)
            _argIndex++
        }
        // _argCount is the index of the trailing "?" after the id placeholders.
        _statement.bindLong(_argCount, timestamp)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return DbCoroutines.executeQuery(__db, false, _cancellationSignal,
            IndexedQueryCallable(1, this, _statement))
    }

    override suspend fun getObjectInfoByServerId(serverObjectId: String): Any? {
        val _statement: RoomSqlQuery =
            RoomSqlQuery.acquire(1, "SELECT * FROM InsectObjectInfoDb WHERE serverObjectId = ?")
        _statement.bindString(1, serverObjectId)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return DbCoroutines.executeQuery(__db, false, _cancellationSignal,
            QueryCallable(this, _statement, 3))
    }

    override suspend fun getInsectByLocalId(localIds: List<String>): Any? {
        val _stringBuilder: StringBuilder =
            StringBuilders.startWith("SELECT * FROM InsectObjectInfoDb WHERE serverObjectId IN (")
        val _inputSize: Int = localIds.size
        SqlPlaceholders.append(_inputSize, _stringBuilder)
        // The id placeholders are the only parameters, so the argument count equals the list size.
        val _statement: RoomSqlQuery =
            RoomSqlQuery.acquire(_inputSize, _stringBuilder.append(")").toString())
        var _argIndex: Int = 1
        for (_item in localIds) {
            _statement.bindString(_argIndex, _item)
            _argIndex++
        }
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return DbCoroutines.executeQuery(__db, false, _cancellationSignal,
            QueryResultCallable(this, _statement, 0))
    }

    override suspend fun getUnsyncedEntries(): Any? {
        // This query takes no parameters and reads only the serverObjectId column.
        val _sql: String = "SELECT serverObjectId FROM InsectObjectInfoDb"
        val _statement: RoomSqlQuery = RoomSqlQuery.acquire(0, _sql)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return DbCoroutines.executeQuery(__db, false, _cancellationSignal,
            IndexedResultCallable(1, this, _statement))
    }

    override suspend fun insertObjectInfo(objects: InsectObjectInfoDb): Any? =
        DbCoroutines.execute(__db, IndexedEntityCallable(1, this, objects))

    override suspend fun updateObjectInfo(objects: InsectObjectInfoDb): Any? =
        DbCoroutines.execute(__db, EntityCallable(2, this, objects))
}
