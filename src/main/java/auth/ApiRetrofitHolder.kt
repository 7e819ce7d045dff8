package auth

/**
 * Gives the sign-in ID token that app.token.TokenUpdateController exchanges at account/login for
 * the API token. forceRefresh asks for a new token even when a cached one is still valid.
 */
interface ApiRetrofitHolder {
    suspend fun getIdToken(forceRefresh: Boolean): Result<String>
}
