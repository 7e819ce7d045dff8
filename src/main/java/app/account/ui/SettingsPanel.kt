package app.account.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.account.AccountAction
import app.account.AccountSettingsState
import app.account.AccountState
import app.account.LoadError
import app.account.SettingsAction
import app.ui.dialogs.ConfirmSignOutDialog
import app.ui.dialogs.ErrorMessageDialog

@Composable
fun SettingsPanel(
    state: AccountState,
    settingsState: AccountSettingsState,
    onAction: (AccountAction) -> Unit,
    onSettingsAction: (SettingsAction) -> Unit,
) {
    // Only the first true branch is shown, so at most one dialog appears: sign-out confirmation
    // first, then a load error, then the unit-system dialog.
    when {
        state.showConfirmLogoutDialog -> {
            // remember keeps each callback across recompositions and rebuilds it only when the
            // handler it wraps changes.
            ConfirmSignOutDialog(
                title = stringResource(2131689501),
                message = stringResource(2131689500),
                confirmText = stringResource(2131689539),
                onDismiss = remember(onAction) {
                    {
                        onAction.invoke(AccountAction.DismissLogout)
                    }
                },
                onConfirm = remember(onAction) {
                    {
                        onAction.invoke(AccountAction.ConfirmLogout)
                    }
                },
            )
        }

        state.authProcessState is LoadError -> {
            ErrorMessageDialog(
                error = state.authProcessState.error,
                onRetry = remember(onAction) {
                    {
                        onAction.invoke(AccountAction.Retry)
                    }
                },
            )
        }

        settingsState.showUnitSystemDialog -> {
            UnitSystemDialogs(
                unitSystem = settingsState.unitSystem,
                onDismiss = remember(onSettingsAction) {
                    {
                        onSettingsAction.invoke(SettingsAction.CloseAction)
                    }
                },
            )
        }
    }
}
