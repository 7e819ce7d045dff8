package app.token

import api.data.ApiResult
import api.request.LoginRequest
import api.token.apiFailure
import api.token.runApiCall
import app.network.api.ProfileApi
import auth.ApiRetrofitHolder
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.time.Instant
import java.util.concurrent.Executors
import model.AccessToken
import model.TokenMargins

class TokenUpdateController(
    private val firebaseTokenProvider: ApiRetrofitHolder,
    private val tokenStorage: TokenCipher,
    private val accountService: ProfileApi
) {
    private val mutex = Mutex()
    private suspend fun refreshToken(force: Boolean): Result<Unit> =
        firebaseTokenProvider.getIdToken(force).mapCatching { firebaseToken ->
            val loginResult = accountService.login(LoginRequest(firebaseToken))

            tokenStorage.save(
                AccessToken(
                    value = loginResult.token,
                    expiration = Instant.ofEpochSecond(loginResult.exp)
                )
            )
        }

    suspend fun clearToken() {
        mutex.withLock {
            tokenStorage.clear()
        }
    }

    suspend fun updateIfNeeded(force: Boolean): Result<Unit> {
        // Callers waiting here read the token again after a refresh and skip a second login unless
        // forced.
        return mutex.withLock {
            val currentToken = tokenStorage.token
            // Keep the stored token while it is still valid beyond the expiry margin.
            if (!force && currentToken != null) {
                if (currentToken.expiration.minus(TokenMargins.EXPIRY_MARGIN)
                        .isAfter(Instant.now())
                ) {
                    return Result.success(Unit)
                }
            }
            // A single-thread dispatcher makes the block resume on the thread that took the
            // store's ReentrantLock, so that thread can still release it after the block suspends.
            Executors.newSingleThreadExecutor().asCoroutineDispatcher().use { dispatcher ->
                withContext(dispatcher) {
                    tokenStorage.withLock { refreshToken(force) }
                }
            }
        }
    }

    /**
     * Owner of API calls that need the API token. execute makes sure a valid token is stored, then
     * runs the call. forceUpdate refreshes the token even when the stored one is still valid; when
     * an unforced call is answered with 401, the token is refreshed once and the call repeated.
     */
    interface Holder {
        fun tokenController(): TokenUpdateController

        suspend fun <T> execute(forceUpdate: Boolean, call: suspend () -> T): ApiResult<T> {
            tokenController().updateIfNeeded(forceUpdate).onFailure { return apiFailure(it) }
            val result = runApiCall(call)
            if (!forceUpdate && result is ApiResult.ServerError && result.code == 401) {
                return execute(true, call)
            }
            return result
        }
    }
}
