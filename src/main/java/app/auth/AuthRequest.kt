package app.auth

/**
 * A completed provider sign-in, handed to the user-auth repository to log in to the backend.
 */
data class AuthRequest(
    val provider: AuthProvider,
    val displayName: String?,
    val email: String?,
    val photoUrl: String?,
)
