/*
 * Keeps one access token in a preferences file, encrypted by the given TokenCryptography, with its
 * IV and expiry stored beside it. Each save or clear is announced on updates. The token getter
 * decrypts under a reentrant lock that withLock also exposes, so a suspending block can hold it
 * across a read and a save.
 */
package app.token

import android.content.Context
import android.content.SharedPreferences
import dsl.result.safeSharedPreferences
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import java.time.Instant
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import model.AccessToken

class TokenStore(
    context: Context,
    private val cryptography: TokenCryptography,
) : TokenCipher {
    /**
     * With no replay and no buffer, emit suspends until current collectors take the value, and a
     * new collector sees only later changes.
     */
    private val tokenFlow = MutableSharedFlow<String?>(replay = 0)
    override val updates: SharedFlow<String?> = tokenFlow.asSharedFlow()

    /**
     * Null when the preferences cannot be opened; every member checks it first and then reads
     * nothing or writes nothing.
     */
    private val preferences: SharedPreferences? by context.safeSharedPreferences(PREFERENCES_NAME)
    private val lock = ReentrantLock()

    override suspend fun clear() {
        val prefs = preferences ?: return
        val editor = prefs.edit()
        cryptography.clear()
        editor.remove(API_TOKEN_KEY)
        editor.remove(API_TOKEN_IV_KEY)
        editor.remove(API_TOKEN_EXPIRE_KEY).apply()
        tokenFlow.emit(null)
    }

    override val token: AccessToken?
        get() = lock.withLock {
            val value = preferences ?: return null

            val encryptedToken = value.getString(API_TOKEN_KEY, null)
            val iv = if (encryptedToken != null) {
                value.getString(API_TOKEN_IV_KEY, null)
            } else {
                null
            }
            val token = if (encryptedToken != null && iv != null) {
                cryptography.decrypt(encryptedToken, iv)
            } else {
                null
            }
            token ?: return null

            // The token counts as absent unless ciphertext, IV, decrypted value and expiry are all
            // present; a missing expiry yields null even after a successful decrypt.
            val expire = value.getString(API_TOKEN_EXPIRE_KEY, null) ?: return null
            val expireMilli = expire.toLong()
            return AccessToken(token, Instant.ofEpochMilli(expireMilli))
        }

    /**
     * lock and unlock are called directly because block may suspend, which withLock does not
     * allow; the caller resumes on the thread that took the lock, so it can release it.
     */
    override suspend fun <T> withLock(block: suspend () -> T): T {
        lock.lock()
        try {
            return block()
        } finally {
            lock.unlock()
        }
    }

    override suspend fun save(token: AccessToken) {
        val prefs = preferences ?: return
        val editor = prefs.edit()
        val encryptToken = cryptography.encrypt(token.value)
        editor.putString(API_TOKEN_KEY, encryptToken.data)
        editor.putString(API_TOKEN_IV_KEY, encryptToken.iv)
        // Expiry is stored as decimal epoch milliseconds, the form the getter parses back with
        // toLong.
        editor.putString(API_TOKEN_EXPIRE_KEY, token.expiration.toEpochMilli().toString()).apply()
        tokenFlow.emit(token.value)
    }

    companion object {
        private const val PREFERENCES_NAME = "token_preferences"
        private const val API_TOKEN_KEY = "api_token"
        private const val API_TOKEN_IV_KEY = "api_token_iv"
        private const val API_TOKEN_EXPIRE_KEY = "api_token_expire"
    }
}
