/*
 * Models the current user as either the anonymous singleton or a real account whose fields all
 * have defaults.
 */
package user.model

import account.AuthProvider

sealed class UserInfo {
    data object AnonymousUser : UserInfo() {
        override fun toString() = "Anonymous"
    }

    data class RealUser(
        val userId: Long = 0L,
        val displayName: String? = null,
        val email: String? = null,
        val provider: AuthProvider = AuthProvider.ANONYMOUS,
        val avatarUrl: String? = null
    ) : UserInfo() {
        /**
         * Prints every field, email included, in one fixed line.
         */
        override fun toString() =
            "Real(id=$userId, name=$displayName, email=$email, provider=$provider, avatar=$avatarUrl)"
    }
}
