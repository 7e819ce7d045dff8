// Local stand-in for Jetpack Credential Manager (androidx.credentials:credentials): Google sign-in
// can't run here. No account picker is shown: the one local Google account is chosen. Only the members the
// app calls are here.
package androidx.credentials.exceptions

abstract class GetCredentialException(val type: String, val errorMessage: CharSequence?) :
    Exception(errorMessage?.toString())

class NoCredentialException(errorMessage: CharSequence? = null) :
    GetCredentialException("android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL", errorMessage)
