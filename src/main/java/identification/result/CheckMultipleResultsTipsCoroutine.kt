/*
 * Waits one second, sets the multiple-results tips flag in UI state, then records through the
 * repository that the tips were shown.
 */
package identification.result

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class CheckMultipleResultsTipsCoroutine(private val viewModel: IdentificationResultViewModel) {
    suspend operator fun invoke() {
        delay(1000)
        viewModel.uiState.state.update {
            it.copy(showMultipleResultsTips = true)
        }
        viewModel.identificationTipsRepository.setMultipleResultsTipsShown()
    }
}
