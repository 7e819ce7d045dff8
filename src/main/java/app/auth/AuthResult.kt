package app.auth

/**
 * Result of a backend log-in: whether the account was created by it.
 */
data class AuthResult(val isNewUser: Boolean)
