package app.network.error

/**
 * The sign-in credential already belongs to another account, and there is no current account to
 * fall back from.
 */
class CollisionException(message: String) : Exception(message)
