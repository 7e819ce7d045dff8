/*
 * Shows at most one dialog for the edit-profile state and reports the user's choice back through
 * onAction.
 */
package app.collections.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import editprofile.EditProfileActionUi
import editprofile.EditProfileStateUi
import dialogs.alertDialog
import dialogs.throwableDialog
import insect.identifier.R

@Composable
fun CollectionState(
    state: EditProfileStateUi,
    onAction: (EditProfileActionUi) -> Unit
) {
    // The branches are checked in order, so a pending delete warning hides any error until it is
    // dismissed; with neither set, nothing is drawn.
    when {
        state.showDeleteProfileWarningDialog -> {
            val title = stringResource(id = R.string.profile_delete_dialog_title)
            val warningMessage = stringResource(id = R.string.profile_delete_dialog_warning_message)
            val delete = stringResource(id = R.string.delete)
            // Confirming sends DeleteAccountDialogDismissed with confirmed = true, while
            // dismissing sends it with its default arguments.
            alertDialog(
                title = title,
                text = warningMessage,
                confirmText = delete,
                onConfirm = {
                    onAction(EditProfileActionUi.DeleteAccountDialogDismissed(confirmed = true))
                },
                onDismiss = {
                    onAction(EditProfileActionUi.DeleteAccountDialogDismissed())
                }
            )
        }
        state.error != null -> {
            // Dismissing the error dialog only sends ErrorDialogDismissed; clearing state.error is
            // up to whoever handles that action.
            throwableDialog(e = state.error, onDismiss = {
                onAction(EditProfileActionUi.ErrorDialogDismissed)
            })
        }
    }
}
