/*
 * Wraps Firebase Authentication for the app and reports outcomes as Result values.
 * handleAuthCredential links a provider credential to the current user, or signs in with it when
 * there is none. It then passes the outcome to buildUserInfo, or to handleSignInError, which
 * retries a collision as a plain sign-in. getIdToken looks for a user in three places in turn: the
 * current Firebase user, a session restored from locally stored user info, and finally an
 * anonymous sign-in. Every method reads the same FirebaseAuth instance, so a sign-in made by one
 * changes the currentUser the others see.
 */
package auth

import account.AuthProvider
import account.AuthUserInfo
import app.user.local.CollectionDao
import app.lifecycle2.FacebookAuthManager
import app.lifecycle2.GoogleAuthManager
import app.lifecycle2.awaitResult
import app.network.error.ApiException
import app.network.error.CollisionException
import com.facebook.AccessToken
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseNetworkException
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.tasks.await as awaitOrThrow
import logging.AppLog
import user.model.UserInfo

class AuthRepository(
    private val userLocalDataSource: CollectionDao,
    private val googleAuthManager: GoogleAuthManager,
    private val facebookAuthManager: FacebookAuthManager,
) : AuthRepository2, ApiRetrofitHolder {

    private val firebaseAuth = FirebaseAuth.getInstance()

    override suspend fun deleteUser(): Result<Unit> {
        // No signed-in user gives a failure instead of throwing, and anonymous accounts are
        // refused before any deletion is attempted.
        val user = firebaseAuth.currentUser ?: return Result.failure(NullPointerException("Firebase user is null"))

        if (user.isAnonymous) {
             return Result.failure(IllegalStateException("Cannot delete Anonymous user"))
        }

        // map {} drops the awaited value so only success or failure is returned.
        return user.delete().awaitResult().map {}
    }

    override suspend fun handleAuthCredential(
        credential: AuthCredential,
        provider: AuthProvider,
    ): Result<AuthUserInfo> {
        // Captured before the sign-in so handleSignInError can tell whether a collision happened
        // while linking to an existing account.
        val currentUser = firebaseAuth.currentUser

        // With any current user, anonymous included, the credential is linked to that account and
        // keeps its uid; with none it signs in directly.
        val authMethod: Task<AuthResult> = currentUser?.let {
            it.linkWithCredential(credential) ?: firebaseAuth.signInWithCredential(credential)
        } ?: firebaseAuth.signInWithCredential(credential)

        // The return inside each lambda leaves handleAuthCredential directly with the chosen
        // Result.
        return authMethod.awaitResult()
            .fold(
                onSuccess = { result ->
                    return buildUserInfo(result, provider)
                },
                onFailure = { exception ->
                    return handleSignInError(exception, currentUser, credential, provider)
                },
            )
    }

    override suspend fun getIdToken(forceRefresh: Boolean): Result<String> {
        return try {
            // An IllegalStateException from error() is not a FirebaseException, so it is not
            // turned into a failed Result here.
            val currentUser = firebaseAuth.currentUser
                ?: resolveCurrentCredential()
                    // auth anonymous user if cannot found credential from FireBase SDK
                    ?: firebaseAuth.signInAnonymously().awaitOrThrow()
                        .user ?: error("cannot get user from firebase")

            // With forceRefresh false Firebase may hand back a cached token; true requests a fresh
            // one.
            val result = currentUser.getIdToken(
                forceRefresh,
            )
                .awaitOrThrow()

            Result.success(result.token ?: error("cannot get token from user"))
        } catch (e: FirebaseNetworkException) {
            // Network problems are wrapped in ApiException, while other Firebase errors are logged
            // and returned unchanged.
            Result.failure(ApiException(e))
        } catch (e: FirebaseException) {
            AppLog.e(e)
            Result.failure(e)
        }
    }

    private suspend fun resolveCurrentCredential(): FirebaseUser? {
        val currentUserInfo = userLocalDataSource.getUserInfo()

        // Only a stored RealUser can be restored; any other state yields null and leads getIdToken
        // to anonymous sign-in.
        if (currentUserInfo !is UserInfo.RealUser) {
            return null
        }

        val credential = when (currentUserInfo.provider) {
            AuthProvider.GOOGLE -> googleAuthManager.getLastAuthCredential()
            // Built from the Facebook SDK's current access token, so no Facebook session means no
            // credential.
            AuthProvider.FACEBOOK -> AccessToken.getCurrentAccessToken()?.run {
                FacebookAuthProvider.getCredential(this.token)
            }
            // Apple and anonymous users have no provider credential to restore.
            AuthProvider.APPLE, AuthProvider.ANONYMOUS -> null
        } ?: return null

        // We need to execute sign in "silently" to get the User object
        return firebaseAuth.signInWithCredential(credential)
            .awaitResult()
            .getOrNull()
            ?.user
    }

    private suspend fun handleSignInError(
        exception: Throwable,
        firebaseUser: FirebaseUser?,
        credential: AuthCredential,
        provider: AuthProvider,
    ): Result<AuthUserInfo> {
        // Errors other than collisions are mapped as follows: network errors become ApiException,
        // other Firebase errors first sign out a non-anonymous user, and anything else passes
        // through.
        if (exception !is FirebaseAuthUserCollisionException) return if (exception is FirebaseNetworkException) {
            Result.failure(ApiException(exception))
        } else if(exception is FirebaseException) {
            signOut()
            Result.failure(exception)
        } else {
            Result.failure(exception)
        }

        firebaseUser ?: return Result.failure(
            CollisionException("Collision on truing sign in user"),
        )

        // A collision while linking means the credential belongs to another account, so the code
        // signs in with it and replaces the current user.
        return firebaseAuth.signInWithCredential(credential).awaitResult()
            .fold(
                onSuccess = { result -> buildUserInfo(result, provider) },
                onFailure = { Result.failure(it) },
            )
    }

    private suspend fun buildUserInfo(
        authResult: AuthResult,
        provider: AuthProvider,
    ): Result<AuthUserInfo> {
        val user = authResult.user ?: return Result.failure(IllegalStateException("Current user is null"))
        // The token is refreshed before the profile is read, and a refresh failure is returned as
        // the result.
        return user.getIdToken(true)
            .awaitResult()
            .fold(onSuccess = {
                val providerData = user.providerData
                    .find { it.providerId == provider.providerId  }

                val displayName = providerData?.displayName ?: user.displayName
                val email = providerData?.email ?: user.email
                val photoUrl = (providerData?.photoUrl ?: user.photoUrl) ?.toString()

                return Result.success(AuthUserInfo(provider, displayName, email, photoUrl))
            }, onFailure = { Result.failure(it) })
    }

    /**
     * Anonymous users stay signed in, and with no current user nothing happens.
     */
    override fun signOut() {
        firebaseAuth.currentUser?.also {
            if(!it.isAnonymous) {
                firebaseAuth.signOut()
            }
        }
    }
}
