package app.collections.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import editprofile.EditProfileAction
import editprofile.EditProfileState
import dialogs.alertDialog
import dialogs.errorMessageDialog

@Composable
fun CollectionState(
    state: EditProfileState,
    onAction: (EditProfileAction) -> Unit
) {
    // Only the first true branch is shown, so the delete warning hides any pending error until it
    // is closed.
    when {
        state.showDeleteProfileWarningDialog -> {
            val title = stringResource(id = R.string.profile_delete_dialog_title)
            val warningMessage = stringResource(id = R.string.profile_delete_dialog_warning_message)
            val delete = stringResource(id = R.string.delete)
            // Confirming requests deletion, while dismissing sends the toggle action to close the
            // warning.
            alertDialog(
                dialogTitle = title,
                dialogText = warningMessage,
                confirmText = delete,
                confirmClicked = {
                    onAction(EditProfileAction.DeleteProfile)
                },
                dismissClicked = {
                    onAction(EditProfileAction.ToggleShowDeleteWarningDialog)
                }
            )
        }
        state.error != null -> {
            // Dismissing clears the error, which removes this dialog on the next composition.
            errorMessageDialog(message = state.error, dismissClicked = {
                onAction(EditProfileAction.ClearError)
            })
        }
    }
}
