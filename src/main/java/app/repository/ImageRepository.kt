package app.repository

import account.AuthUserInfo
import app.auth.AuthResult
import app.database.model.CurrentUserDb
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow

/**
 * The user's authorisation with the backend.
 */
interface ImageRepository {
    /** The signed-in user, or null when nobody is signed in. */
    suspend fun getCurrentUser(): CurrentUserDb?

    /** Logs in to the backend with a completed provider sign-in. */
    suspend fun authenticate(request: AuthUserInfo): Result<AuthResult>

    /** Starts loading the user's authorisation; the returned job completes when it is done. */
    fun loadUserAuth(isNewUser: Boolean): Deferred<Result<Unit>>

    suspend fun getUserId(): Int?

    fun userIdFlow(): Flow<Int?>

    /** Deletes the user's account and its data on the backend. */
    suspend fun deleteUserAccount(): Result<Unit>
}
