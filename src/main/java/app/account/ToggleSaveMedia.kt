package app.account

import kotlinx.coroutines.flow.updateAndGet

/**
 * Toggles the save media preference and updates the state.
 */
class ToggleSaveMedia(
    val viewModel: AccountSettingsViewModel
) {
    suspend fun run() {
        // updateAndGet flips and returns the new value in one atomic step.
        val newState = viewModel.delegate.state.updateAndGet { old -> 
            old.copy(saveMedia = !old.saveMedia)
        }
        // Saved after the state flips; if saving throws, the state keeps the flipped value.
        viewModel.userSettingsRepository.setSaveMedia(newState.saveMedia)
    }
}
