/*
 * Room access to a current-user record. Both reads select at most one CurrentUserDb row with LIMIT
 * 1: one as a flow that re-queries when CurrentUserDb changes, the other as a cancellable one-shot
 * call. Insert, update and clear each run a task inside a write transaction, and those task
 * classes are built elsewhere with other first arguments.
 */
package app.database

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import android.os.CancellationSignal
import app.database.model.CurrentUserDb
import insect.identifier.core.database.InsectDatabase_Impl
import kotlinx.coroutines.flow.Flow

/**
 * Concrete [CollectionDatabase] implementation backed by the Room [InsectDatabase_Impl].
 *
 * This class wires each DAO method to its corresponding SQL query.
 */
class UserDaoImpl(
    @JvmField val __db: InsectDatabase_Impl
) : CollectionDatabase() {

    @JvmField
    val insertionAdapter = CurrentUserInsertionAdapter(__db)

    @JvmField
    val updateAdapter = CurrentUserUpdateAdapter(__db)

    @JvmField
    val deleteAdapter = ClearCurrentUserStatement(__db)

    @Suppress("UNCHECKED_CAST")
    override fun observeCurrentUser(): Flow<CurrentUserDb?> = run {
        // LIMIT 1 yields at most one row even if the table holds several, and the flow's element
        // type is nullable.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM CurrentUserDb LIMIT 1", 0)
        val tables = arrayOf("CurrentUserDb")
        CoroutinesRoom.createFlow(__db, false, tables, SimpleQueryCallable(1, this, query)) as Flow<CurrentUserDb?>
    }

    override suspend fun clearCurrentUser() {
        CoroutinesRoom.execute(
            __db,
            true,
            StatementRunTask(this, 0),
        )
    }

    override suspend fun getCurrentUser(): CurrentUserDb? = run {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM CurrentUserDb LIMIT 1", 0)
        // The signal lets Room cancel the query when the calling coroutine is cancelled.
        val signal = CancellationSignal()
        CoroutinesRoom.execute(__db, false, signal, EntityQueryCallable(this, query, 2)) as CurrentUserDb?
    }

    override suspend fun insertCurrentUser(user: CurrentUserDb) {
        CoroutinesRoom.execute(
            __db,
            true,
            DaoCallTask(0, this, user),
        )
    }

    override suspend fun updateCurrentUser(user: CurrentUserDb) {
        CoroutinesRoom.execute(
            __db,
            true,
            RecordLookupTask(0, this, user),
        )
    }
}
