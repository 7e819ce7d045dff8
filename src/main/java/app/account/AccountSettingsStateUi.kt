/*
 * Immutable settings state; the defaults (METRIC, all flags false) stand until the view model
 * copies in loaded preferences.
 */
package app.account

import app.domain.model.ThemeMode
import app.mvi.UiState

data class AccountSettingsStateUi(
    val unitSystem: ThemeMode = ThemeMode.METRIC,
    val saveMedia: Boolean = false,
    val useHaptic: Boolean = false,
    val hasConsentSettings: Boolean = false,
    val showUnitSystemDialog: Boolean = false
) : UiState
