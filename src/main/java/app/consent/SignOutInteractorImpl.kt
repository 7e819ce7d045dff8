/*
 * Signs the user in with Google, signs them out per provider, and deletes the account, each time
 * joining a platform sign-in manager with the Firebase-backed auth repository. Results are passed
 * on as Kotlin Result values instead of being thrown.
 */
package app.consent

import account.AuthProvider
import account.AuthUserInfo
import app.connection.ConnectionController
import app.lifecycle2.FacebookAuthManager
import app.lifecycle2.GoogleAuthManager
import app.network.error.ApiException
import app.repository.SpeciesRepository
import auth.AuthRepository2

internal class SignOutInteractorImpl(
    private val networkStateManager: ConnectionController,
    private val googleAuthManager: GoogleAuthManager,
    private val facebookAuthManager: FacebookAuthManager,
    private val firebaseAuthRepository: AuthRepository2,
) : SpeciesRepository {
    override suspend fun loadSpecies(): Result<AuthUserInfo> {
        // The provider is fixed, so this method only ever signs in through Google.
        val provider = AuthProvider.GOOGLE

        return when {
            // When offline it fails with ApiException(null) and never contacts Google.
            !networkStateManager.isConnected() -> {
                Result.failure(ApiException(null))
            }
            else -> {
                // The non-local return stops here on a credential failure, so the repository is
                // never reached.
                val credential = googleAuthManager.getAuthCredential().getOrElse {
                    return Result.failure(it)
                }
                firebaseAuthRepository.handleAuthCredential(credential, provider)
            }
        }
    }

    override suspend fun saveSpecies(provider: AuthProvider): Result<Unit> {
        return when (provider) {
            AuthProvider.GOOGLE -> {
                val result = googleAuthManager.signOut()
                // The Firebase session is ended only after Google sign-out succeeds. On failure
                // the Google error is returned and the Firebase session stays.
                if (result.isSuccess) {
                    firebaseAuthRepository.signOut()
                }
                result
            }

            AuthProvider.FACEBOOK -> {
                // Logout gives no result to check, so this branch always reports success.
                facebookAuthManager.logOut()
                firebaseAuthRepository.signOut()
                Result.success(Unit)
            }

            // Apple and anonymous users have no provider session to end here.
            AuthProvider.APPLE, AuthProvider.ANONYMOUS -> Result.success(Unit)
        }
    }

    override suspend fun deleteSpecies(provider: AuthProvider): Result<Unit> {
        // The account is deleted first, and on success the outcome of signing out is returned. A
        // successful delete followed by a failed Google sign-out therefore still yields a failure.
        return firebaseAuthRepository.deleteUser().fold(
            onSuccess = {
                saveSpecies(provider)
            },
            onFailure = { e ->
                Result.failure(e)
            }
        )
    }
}
