/*
 * Declares Firebase account operations: deleting the user, signing in with a provider's
 * credential, and signing out.
 */
package auth

import account.AuthProvider
import account.AuthUserInfo
import com.google.firebase.auth.AuthCredential

/**
 * Firebase sign-in of the app's user.
 */
interface AuthRepository2 {
    suspend fun deleteUser(): Result<Unit>
    suspend fun handleAuthCredential(credential: AuthCredential, provider: AuthProvider): Result<AuthUserInfo>
    fun signOut()
}
