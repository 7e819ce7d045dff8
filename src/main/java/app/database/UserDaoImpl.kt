package app.database

import app.consent2.SimpleQueryCallable
import app.db.support.DbUtil
import app.db.support.RoomSqlQuery
import android.os.CancellationSignal
import app.database.model.CurrentUserDb
import insect.identifier.core.database.InsectDatabase_Impl

/**
 * Concrete [CollectionDatabase] implementation backed by the Room [InsectDatabase_Impl].
 *
 * This class wires each DAO method to its corresponding SQL query.
 */
class UserDaoImpl(
    val database: InsectDatabase_Impl
) : CollectionDatabase() {

    val insertionAdapter = CurrentUserInsertionAdapter(database)

    val updateAdapter = CurrentUserUpdateAdapter(database)

    val deleteAdapter = ClearCurrentUserStatement(database)

    override fun observeCurrentUser() = run {
        // LIMIT 1 without ORDER BY returns at most one row, and which row is not fixed if several
        // exist. An empty table gives no row.
        val query = RoomSqlQuery.acquire(0, "SELECT * FROM CurrentUserDb LIMIT 1")
        val tables = arrayOf("CurrentUserDb")
        // Re-emits whenever CurrentUserDb changes, including after clearCurrentUser.
        DbUtil.createFlow(database, false, tables, SimpleQueryCallable(1, this, query))
    }

    override suspend fun clearCurrentUser() = DbUtil.execute(
        database,
        StatementRunTask(this, 0),
    )

    override suspend fun getCurrentUser() = run {
        // Same single-row read as observeCurrentUser, done once.
        val query = RoomSqlQuery.acquire(0, "SELECT * FROM CurrentUserDb LIMIT 1")
        val signal = CancellationSignal()
        DbUtil.executeQuery(database, false, signal, EntityQueryCallable(this, query, 2))
    }

    override suspend fun insertCurrentUser(user: CurrentUserDb) = DbUtil.execute(
        database,
        DaoCallTask(0, this, user),
    )

    override suspend fun updateCurrentUser(user: CurrentUserDb) = DbUtil.execute(
        database,
        RecordLookupTask(0, this, user),
    )
}
