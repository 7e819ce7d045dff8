/*
 * Lists every user action the edit-profile screen can send to its action handler.
 */
package editprofile

sealed interface EditProfileActionUi {
    /**
     * Confirmed defaults to false, so a plain dismissal only closes the warning dialog and starts
     * no deletion.
     */
    data class DeleteAccountDialogDismissed(val confirmed: Boolean = false) : EditProfileActionUi

    data object BackBtnClicked : EditProfileActionUi
    data class UserEmailChanged(val email: String) : EditProfileActionUi

    data class UserNameChanged(val name: String) : EditProfileActionUi

    data object SaveProfileClicked : EditProfileActionUi

    data object DeleteAccountClicked : EditProfileActionUi

    data object ErrorDialogDismissed : EditProfileActionUi
}
