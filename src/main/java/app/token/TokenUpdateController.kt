package app.token

import api.request.LoginRequest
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
            withContext(Executors.newSingleThreadExecutor().asCoroutineDispatcher()) {
                tokenStorage.withLock { refreshToken(force) }
            }
        }
    }
}
