package account

/**
 * Profile of a user just signed in, as the provider reports it. Any field but provider may be
 * missing.
 */
data class AuthUserInfo(
    val provider: AuthProvider,
    val displayName: String?,
    val email: String?,
    val photoUrl: String?,
)
