package app.account

/**
 * The account screen's sign-in or logout in progress. Error keeps the failure for the error
 * dialog until SignInErrorDismissed returns to Idle.
 */
sealed interface AuthProcessState {
    data object Idle : AuthProcessState

    data object Loading : AuthProcessState

    data object LoggingOut : AuthProcessState

    data class Error(val error: Throwable) : AuthProcessState
}
