package app.user.local

import account.AuthProvider
import app.database.CollectionDatabase
import app.database.model.CurrentUserDb
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import user.model.UserInfo

/**
 * Keeps the user in the single CurrentUserDb row; the provider is stored by its name.
 */
class UserLocalDataSource(
    private val userDao: CollectionDatabase,
) : CollectionDao {

    override fun observeUserInfo(): Flow<UserInfo> = userDao.observeCurrentUser().map { it.toUserInfo() }

    override suspend fun getUserInfo(): UserInfo = userDao.getCurrentUser().toUserInfo()

    /**
     * Replaces the stored row when the id matches, otherwise stores the user as the only row.
     */
    override suspend fun saveUserInfo(user: UserInfo.RealUser) {
        val row = CurrentUserDb(
            id = user.userId,
            displayName = user.displayName,
            email = user.email,
            provider = user.provider.name,
            avatarUri = user.avatarUrl,
        )
        if (userDao.getCurrentUser()?.id == user.userId) {
            userDao.updateCurrentUser(row)
        } else {
            userDao.clearCurrentUser()
            userDao.insertCurrentUser(row)
        }
    }

    private fun CurrentUserDb?.toUserInfo(): UserInfo {
        val row = this ?: return UserInfo.AnonymousUser
        return UserInfo.RealUser(
            userId = row.id,
            displayName = row.displayName,
            email = row.email,
            provider = AuthProvider.entries.firstOrNull { it.name == row.provider } ?: AuthProvider.ANONYMOUS,
            avatarUrl = row.avatarUri,
        )
    }
}
