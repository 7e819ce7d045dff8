package app.token

import kotlinx.coroutines.flow.SharedFlow
import model.AccessToken

/**
 * Storage of the API token. token is null when none is stored.
 */
interface TokenCipher {

    /** Emits the new token value on each save, and null on clear. */
    val updates: SharedFlow<String?>

    val token: AccessToken?

    suspend fun clear()

    suspend fun save(token: AccessToken)

    /** Runs block while holding the store's lock, so token reads wait for a refresh in progress. */
    suspend fun <T> withLock(block: suspend () -> T): T
}
