package app.database

import android.os.CancellationSignal
import app.database.model.InsectInCollectionDb
import app.db.support.DbUtil
import app.db.support.RoomSqlQuery
import app.consent2.SimpleQueryCallable
import insect.identifier.core.database.InsectDatabase_Impl

/**
 * Concrete [InsectDao] implementation backed by the Room [InsectDatabase_Impl].
 *
 * This class wires each DAO method to its corresponding SQL query.
 */
class InCollectionDaoImpl(
    val database: InsectDatabase_Impl
) : InsectDao() {

    val insertionAdapter = InsertCollectionEntryAdapter(database)

    val updateAdapter = UpdateCollectionEntryAdapter(database)

    val deleteAdapter = SetDeletedStatement(database)

    val upsertAdapter = InsectCollectionStatement(database, 1)

    init {
        // Created without being kept.
        InsectCollectionFlagStatement(database, 1)
    }

    val updateSyncedAdapter = InsectCollectionDeleteStatement(database, 1)

    val clearAdapter = InsectCollectionLocalIdStatement(database, 1)

    val collectionItemsAdapter = InsectCollectionExcludeStatement(database, 1)

    val countAdapter = DeleteMarkedStatement(database)

    val clearInCollectionAdapter = ClearInCollectionStatement(database)

    override suspend fun clear() = DbUtil.execute(
        database,
        StatementRunTask(this, 1),
    )

    override suspend fun deleteAll() = DbUtil.execute(
        database,
        DeleteAllEntriesCallable(this),
    )

    override suspend fun deleteByLocalId(localId: String) = DbUtil.execute(
        database,
        RecordQueryCallable(0, this, localId),
    )

    override suspend fun getAll() = run {
        val query = RoomSqlQuery.acquire(0, "SELECT * FROM InsectInCollectionDb")
        val signal = CancellationSignal()
        DbUtil.executeQuery(database, false, signal, ListQueryCallable(this, query, 0))
    }

    /**
     * Watches only InsectInCollectionDb, so the flow re-emits only when that table changes.
     */
    override fun observeByLocalId(localId: String) = run {
        val query = RoomSqlQuery.acquire(1, "SELECT * FROM InsectInCollectionDb WHERE localId = ?")
        query.bindString(1, localId)
        val tables = arrayOf("InsectInCollectionDb")
        DbUtil.createFlow(database, false, tables, SimpleQueryCallable(2, this, query))
    }

    override suspend fun getByCollectionId(collectionId: Long) = run {
        val query = RoomSqlQuery.acquire(1, "SELECT * FROM InsectInCollectionDb WHERE collectionId = ?")
        query.bindLong(1, collectionId)
        val signal = CancellationSignal()
        DbUtil.executeQuery(database, false, signal, EntityQueryCallable(this, query, 1))
    }

    override suspend fun countActiveExcludingCollection(collectionId: Long) = run {
        // Counts non-deleted entries in all other collections. Entries of collectionId itself are
        // never counted.
        val query = RoomSqlQuery.acquire(1, "SELECT COUNT(*) FROM InsectInCollectionDb WHERE deleted = 0 AND collectionId != ?")
        query.bindLong(1, collectionId)
        val signal = CancellationSignal()
        DbUtil.executeQuery(database, false, signal, MultiQueryCallable(1, this, query))
    }

    override suspend fun insert(item: InsectInCollectionDb) = DbUtil.execute(
        database,
        InsertEntryCallable(0, this, item),
    )

    /**
     * The callable takes synced before id, the reverse of this method's parameters.
     */
    override suspend fun updateSynced(id: Long, synced: Boolean) = DbUtil.execute(
        database,
        UpdateFlagCallable(this, synced, id),
    )

    override suspend fun deleteMarked() = DbUtil.execute(
        database,
        DeleteMarkedCallable(this),
    )

    /**
     * The callable takes the flag before the local id, the reverse of this method's parameters.
     */
    override suspend fun updateDeletedByLocalId(localId: String, deleted: Boolean) = DbUtil.execute(
        database,
        UpdateEntryFlagCallable(this, deleted, localId),
    )

    override suspend fun update(item: InsectInCollectionDb) = DbUtil.execute(
        database,
        UpdateEntryCallable(0, this, item),
    )

    /**
     * The new id is passed before the old one. Swapping them would move entries in the other
     * direction.
     */
    override suspend fun updateCollectionId(
        oldCollectionId: Long,
        newCollectionId: Long
    ) = DbUtil.execute(
        database,
        UpdateCollectionEntryCallable(this, newCollectionId, oldCollectionId),
    )
}
