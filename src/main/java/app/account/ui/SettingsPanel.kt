/*
 * Shows at most one modal dialog for the account settings screen. The `when` block picks the first
 * true condition in this order: logout confirmation, then a sign-in error, then unit system
 * selection. A lower dialog appears only once the flags above it are cleared. Each dialog turns
 * the user's choice into an action and passes it to the matching callback.
 */
package app.account.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.account.AccountAction
import app.account.AccountSettingsStateUi
import app.account.AccountStateUi
import app.account.AuthProcessState
import app.account.SettingsAction
import dialogs.alertDialog
import dialogs.throwableDialog

@Composable
fun SettingsPanel(
    state: AccountStateUi,
    settingsState: AccountSettingsStateUi,
    onAction: (AccountAction) -> Unit,
    onSettingsAction: (SettingsAction) -> Unit,
) {
    when {
        state.showConfirmLogoutDialog -> {
            // Both buttons send `LogoutDialogDismissed`. Only the confirm path sets `confirmed =
            // true`, so the receiver tells logout from cancel by that flag alone.
            alertDialog(
                title = stringResource(2131689501),
                text = stringResource(2131689500),
                confirmText = stringResource(2131689501),
                dismissText = stringResource(2131689539),
                onDismiss = remember(onAction) {
                    {
                        onAction.invoke(AccountAction.LogoutDialogDismissed())
                    }
                },
                onConfirm = remember(onAction) {
                    {
                        onAction.invoke(AccountAction.LogoutDialogDismissed(confirmed = true))
                    }
                },
            )
        }

        // The `is` check lets the branch below read `error` on `AuthProcessState.Error` without a
        // cast.
        state.authProcessState is AuthProcessState.Error -> {
            throwableDialog(
                e = state.authProcessState.error,
                onDismiss = remember(onAction) {
                    {
                        onAction.invoke(AccountAction.SignInErrorDismissed)
                    }
                },
            )
        }

        settingsState.showUnitSystemDialog -> {
            // Closing this dialog reports the unit system it passes back as `UnitSystemSelected`,
            // so dismissing and choosing go through one path.
            UnitSystemDialog(
                unitSystem = settingsState.unitSystem,
                onDismiss = remember(onSettingsAction) {
                    { unitSystem ->
                        onSettingsAction.invoke(SettingsAction.UnitSystemSelected(unitSystem))
                    }
                },
            )
        }
    }
}
