// Local stand-in for Jetpack Credential Manager (androidx.credentials:credentials): Google sign-in
// can't run here. No account picker is shown: the one local Google account is chosen. Only the members the
// app calls are here.
package androidx.credentials

abstract class CredentialOption
