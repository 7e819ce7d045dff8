/*
 * Declares the abstract operations on the stored current user: clearing, observing, reading,
 * inserting and updating it.
 */
package app.database

import app.database.model.CurrentUserDb
import kotlinx.coroutines.flow.Flow

/**
 * DAO for the single CurrentUserDb row.
 */
abstract class CollectionDatabase {
    /**
     * UserAuthRepositoryImpl calls this before the forced log-in of a new user.
     */
    abstract suspend fun clearCurrentUser()

    abstract fun observeCurrentUser(): Flow<CurrentUserDb?>

    abstract suspend fun getCurrentUser(): CurrentUserDb?

    abstract suspend fun insertCurrentUser(user: CurrentUserDb)

    abstract suspend fun updateCurrentUser(user: CurrentUserDb)
}
