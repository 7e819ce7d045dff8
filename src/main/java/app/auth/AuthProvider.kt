package app.auth

/**
 * The service a user signed in with.
 */
enum class AuthProvider {
    GOOGLE,
    FACEBOOK,
    APPLE,
}
