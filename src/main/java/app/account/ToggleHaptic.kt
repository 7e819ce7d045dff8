package app.account

import kotlinx.coroutines.flow.updateAndGet

/**
 * Toggles the use haptic preference and updates the state.
 */
class ToggleHaptic(
    val viewModel: AccountSettingsViewModel
) {
    suspend fun run() {
        // updateAndGet flips and returns the new value in one atomic step.
        val newState = viewModel.delegate.state.updateAndGet { old -> 
            old.copy(useHaptic = !old.useHaptic)
        }
        // Saved after the state flips; if saving throws, the state keeps the flipped value.
        viewModel.userSettingsRepository.setUseHaptic(newState.useHaptic)
    }
}
