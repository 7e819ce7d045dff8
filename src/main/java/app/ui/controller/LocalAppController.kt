package app.ui.controller

import androidx.compose.runtime.staticCompositionLocalOf
import app.account.AccountSettingsStateUi
import app.account.SettingsAction

/**
 * The settings' save-media switch: its value is the state's saveMedia and a toggle sends
 * SaveMediaToggled.
 */
class AppController {
    fun isEnabled(state: AccountSettingsStateUi): Boolean = state.saveMedia

    fun toggle(state: AccountSettingsStateUi, onAction: (SettingsAction) -> Unit) {
        onAction(SettingsAction.SaveMediaToggled)
    }
}

val LocalAppController = staticCompositionLocalOf { AppController() }
