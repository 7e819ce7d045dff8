/*
 * Resets the camera attention tips in the tips repository and leaves the UI state untouched.
 */
package app.camera.state

internal class OnActionTenCoroutine(private val viewModel: CaptureInsectViewModel) {

    suspend fun run() {
        viewModel.tipsRepository.resetCameraAttentionTips()
    }
}
