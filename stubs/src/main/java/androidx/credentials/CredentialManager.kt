// Local stand-in for Jetpack Credential Manager (androidx.credentials:credentials): Google sign-in
// can't run here. No account picker is shown: the one local Google account is chosen. Only the members the
// app calls are here.
package androidx.credentials

import android.content.Context
import android.os.Bundle
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

interface CredentialManager {
    suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse

    suspend fun clearCredentialState(request: ClearCredentialStateRequest)

    companion object {
        @JvmStatic
        fun create(context: Context): CredentialManager = LocalCredentialManager
    }
}

/**
 * A Google ID option with filterByAuthorizedAccounts answers only after the account was chosen
 * once and until clearCredentialState; without it the local account is chosen and authorized.
 */
private object LocalCredentialManager : CredentialManager {
    @Volatile
    private var authorized = false

    override suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse {
        val option = request.credentialOptions.filterIsInstance<GetGoogleIdOption>().firstOrNull()
            ?: throw NoCredentialException("No supported credential option")
        if (option.filterByAuthorizedAccounts && !authorized) {
            throw NoCredentialException("No authorized account")
        }
        authorized = true
        val data = Bundle().apply {
            putString(GoogleIdTokenCredential.BUNDLE_KEY_ID, "local.test.user@example.com")
            putString(GoogleIdTokenCredential.BUNDLE_KEY_ID_TOKEN, "local-id-token:" + option.serverClientId)
            putString(GoogleIdTokenCredential.BUNDLE_KEY_DISPLAY_NAME, "Local Test User")
        }
        return GetCredentialResponse(CustomCredential(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data))
    }

    override suspend fun clearCredentialState(request: ClearCredentialStateRequest) {
        authorized = false
    }
}
