/*
 * Waits 30 seconds, then turns on the long-request alert flag; cancelling the caller first
 * prevents it.
 */
package identification.result

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun TipsTimerEffect(viewModel: IdentificationResultViewModel) {
    delay(30000)
    viewModel.uiState.state.update { it.copy(showLongRequestAlertMessage = true) }
}
