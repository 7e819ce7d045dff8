package app.data.repository

import account.AuthUserInfo
import api.RemoteApiManager
import android.util.Base64
import app.auth.AuthResult
import app.database.CollectionDatabase
import app.database.model.CurrentUserDb
import app.repository.ImageRepository
import app.token.TokenCipher
import app.token.TokenUpdateController
import app.user.local.CollectionDao
import dsl.result.toSerializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import user.model.UserInfo

/**
 * The user's log-in to the backend: the sign-in ID token is exchanged for the API token by the
 * token controller, and a user signed in with a provider is kept as the current user. The user id
 * is the one the backend names in its API token.
 */
class UserAuthRepositoryImpl(
    private val scope: CoroutineScope,
    private val userDao: CollectionDatabase,
    private val userLocalDataSource: CollectionDao,
    private val tokenUpdateController: TokenUpdateController,
    private val tokenStorage: TokenCipher,
    private val remoteApiManager: RemoteApiManager,
) : ImageRepository {

    override suspend fun getCurrentUser(): CurrentUserDb? = userDao.getCurrentUser()

    /**
     * Logs the provider's user in anew and stores it as the current user. isNewUser tells whether
     * the backend user differs from the one logged in before.
     */
    override suspend fun authenticate(request: AuthUserInfo): Result<AuthResult> {
        val previousUserId = getUserId()
        return tokenUpdateController.updateIfNeeded(true).mapCatching {
            val userId = getUserId()
            userLocalDataSource.saveUserInfo(
                UserInfo.RealUser(
                    userId = userId?.toLong() ?: 0L,
                    displayName = request.displayName,
                    email = request.email,
                    provider = request.provider,
                    avatarUrl = request.photoUrl,
                )
            )
            AuthResult(isNewUser = userId != previousUserId)
        }
    }

    /**
     * Runs in the app's scope, so the log-in completes even when the caller goes away. A new user
     * (after sign-out or account deletion) drops the stored user first, so the forced log-in is
     * made with a new anonymous sign-in; otherwise the stored API token is kept while it is valid.
     */
    override fun loadUserAuth(isNewUser: Boolean): Deferred<Result<Unit>> = scope.async {
        if (isNewUser) {
            userDao.clearCurrentUser()
        }
        tokenUpdateController.updateIfNeeded(isNewUser)
    }

    override suspend fun getUserId(): Int? =
        withContext(Dispatchers.IO) { tokenStorage.token }?.value?.let(::userIdOf)

    /** Each new API token's user id; null when the token is cleared. */
    override fun userIdFlow(): Flow<Int?> = tokenStorage.updates.map { it?.let(::userIdOf) }

    override suspend fun deleteUserAccount(): Result<Unit> = remoteApiManager.deleteProfile().toSerializable()

    /** The user_id claim of the API token's JWT payload; null for a token without one. */
    private fun userIdOf(token: String): Int? {
        val payload = token.split('.').getOrNull(1) ?: return null
        return runCatching {
            val json = String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_WRAP), Charsets.UTF_8)
            Json.parseToJsonElement(json).jsonObject["user_id"]?.jsonPrimitive?.intOrNull
        }.getOrNull()
    }
}
