/*
 * Lists the settings screen's user actions as one sealed type, so a when over it can cover every
 * case without an else branch.
 */
package app.account

import app.domain.model.ThemeMode

sealed interface SettingsAction {

    /**
     * The objects carry no data; UnitSystemSelected is the only action with a value.
     */
    data object ShareClicked : SettingsAction

    data object UnitSystemClicked : SettingsAction

    /**
     * A null unit system means the dialog was closed without a choice.
     */
    data class UnitSystemSelected(val unitSystem: ThemeMode?) : SettingsAction

    data object SaveMediaToggled : SettingsAction

    data object HapticToggled : SettingsAction

    data object ContactUsClicked : SettingsAction

    data object TermsClicked : SettingsAction

    data object PrivacyClicked : SettingsAction

    data object ConsentClicked : SettingsAction

    data object DeleteAccountClicked : SettingsAction
}
