/*
 * Saves a chosen unit system, then mirrors it into settings state.
 */
package app.account

import app.domain.model.ThemeMode
import kotlinx.coroutines.flow.update

/**
 * Updates the unit system preference and state.
 */
class UnitSystemUpdate(
    val viewModel: AccountSettingsViewModel,
    val unitSystem: ThemeMode,
) {
    suspend fun run() {
        viewModel.userSettingsRepository.setUnitSystem(unitSystem)
        // State changes only after the save returns without throwing.
        viewModel.delegate.state.update { old -> old.copy(unitSystem = unitSystem) }
    }
}
