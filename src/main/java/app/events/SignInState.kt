/*
 * Sign-in progress: idle, running, succeeded, or failed with an optional throwable.
 */
package app.events

sealed class SignInState {
    data object Idle : SignInState()
    data object SignInProcess : SignInState()
    data object SignInSuccess : SignInState()
    data class Error(val throwable: Throwable?) : SignInState()
}
