/*
 * Actions the account screen sends to its handler; each is one tap or dialog result, and only the
 * two data classes carry a payload.
 */
package app.account

sealed interface AccountAction {

    data object BackBtnClicked : AccountAction

    data object SignInWithGoogleClicked : AccountAction

    data class SignInWithFacebookClicked(
        val activityResultRegistryOwner: Any? = null,
    ) : AccountAction

    data object SignInErrorDismissed : AccountAction

    data object SubsPlateClicked : AccountAction

    data object EditProfileBtnClicked : AccountAction

    data object LogoutBtnClicked : AccountAction

    /**
     * confirmed defaults to false, so a dismissal built without a value never starts a logout.
     */
    data class LogoutDialogDismissed(
        val confirmed: Boolean = false,
    ) : AccountAction
}
