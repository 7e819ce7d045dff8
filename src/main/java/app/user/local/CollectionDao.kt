package app.user.local

import kotlinx.coroutines.flow.Flow
import user.model.UserInfo

/**
 * The user stored on the device: AnonymousUser when none is stored.
 */
interface CollectionDao {
    fun observeUserInfo(): Flow<UserInfo>

    suspend fun getUserInfo(): UserInfo

    suspend fun saveUserInfo(user: UserInfo.RealUser)
}
