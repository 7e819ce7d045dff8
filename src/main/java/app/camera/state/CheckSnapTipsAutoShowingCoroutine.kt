/*
 * Opens the snap tips automatically once: if they have not been shown yet, it waits 1.5 seconds,
 * records them as shown, then sets snapTipsShow.
 */
package app.camera.state

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class CheckSnapTipsAutoShowingCoroutine(private val viewModel: CaptureInsectViewModel) {

    suspend fun run() {
        if (viewModel.tipsRepository.getSnapTipsShown()) {
            return
        }
        // If the coroutine is cancelled during this delay, nothing is recorded, so the tips stay
        // pending.
        delay(1500L)
        viewModel.tipsRepository.setSnapTipsShown()
        viewModel.mviDelegate.state.update { state ->
            state.copy(snapTipsShow = true)
        }
    }
}
