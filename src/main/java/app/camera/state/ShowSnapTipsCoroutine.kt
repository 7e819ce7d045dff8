/*
 * Expands the attention tips in the UI state only when the repository reports that the camera
 * attention tips were shown; otherwise the state is left unchanged.
 */
package app.camera.state

import kotlinx.coroutines.flow.update

internal class ShowSnapTipsCoroutine(private val viewModel: CaptureInsectViewModel) {

    suspend fun run() {
        if (viewModel.tipsRepository.getCameraAttentionTipsShown()) {
            viewModel.mviDelegate.state.update { state ->
                state.copy(attentionTipsExpanded = true)
            }
        }
    }
}
