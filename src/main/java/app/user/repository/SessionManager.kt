package app.user.repository

import kotlinx.coroutines.flow.StateFlow
import user.model.UserInfo

/**
 * The signed-in user's profile.
 */
interface SessionManager {
    /**
     * The stored user; AnonymousUser until a registered user is stored.
     */
    val userState: StateFlow<UserInfo>

    /**
     * Refreshes the stored profile from the server.
     */
    suspend fun syncUser(): Result<Unit>

    /**
     * Saves a changed name or e-mail on the server and locally.
     */
    suspend fun updateProfile(user: UserInfo.RealUser): Result<Unit>
}
