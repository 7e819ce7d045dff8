package app.account

import model.ThemeMode
import kotlinx.coroutines.flow.update

/**
 * Updates the unit system preference and state.
 */
class UnitSystemUpdate(
    val viewModel: AccountSettingsViewModel,
    val unitSystem: ThemeMode,
) {
    suspend fun run() {
        // Saved before the state changes; if saving throws, the state keeps the old unit system.
        viewModel.userSettingsRepository.setUnitSystem(unitSystem)
        viewModel.state.mutableState.update { old -> old.copy(unitSystem = unitSystem) }
    }
}
