package app.lifecycle2

import android.content.Context
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.Credential
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import app.ui2.ActivityProvider
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.GoogleAuthProvider
import insect.identifier.R

/**
 * Google sign-in through the Credential Manager. The Google ID token is turned into a Firebase
 * credential, which the auth repository links or signs in with.
 */
class GoogleAuthManager(
    private val applicationContext: Context,
    private val activityProvider: ActivityProvider,
) {
    private val credentialManager = CredentialManager.create(applicationContext)

    /**
     * Lets the user pick a Google account; the picker needs the current activity.
     */
    suspend fun getAuthCredential(): Result<AuthCredential> = runCatching {
        val activity = activityProvider.activity ?: error("Activity not installed")
        credentialManager.getCredential(activity, buildRequest(filterByAuthorizedAccounts = false))
            .credential
            .toAuthCredential()
    }

    /**
     * The credential of an account already chosen for this app, without any UI; null when there is
     * none.
     */
    suspend fun getLastAuthCredential(): AuthCredential? = try {
        credentialManager.getCredential(applicationContext, buildRequest(filterByAuthorizedAccounts = true))
            .credential
            .toAuthCredential()
    } catch (e: GetCredentialException) {
        null
    }

    /**
     * Forgets the chosen account, so the next sign-in asks again.
     */
    suspend fun signOut(): Result<Unit> = runCatching {
        credentialManager.clearCredentialState(ClearCredentialStateRequest())
    }

    private fun buildRequest(filterByAuthorizedAccounts: Boolean): GetCredentialRequest =
        GetCredentialRequest.Builder()
            .addCredentialOption(
                GetGoogleIdOption.Builder()
                    .setServerClientId(applicationContext.getString(R.string.default_web_client_id))
                    .setFilterByAuthorizedAccounts(filterByAuthorizedAccounts)
                    .setAutoSelectEnabled(filterByAuthorizedAccounts)
                    .build()
            )
            .build()

    private fun Credential.toAuthCredential(): AuthCredential {
        check(type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) { "Unexpected credential type $type" }
        return GoogleAuthProvider.getCredential(GoogleIdTokenCredential.createFrom(data).idToken, null)
    }
}
