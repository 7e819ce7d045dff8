/*
 * Holds the immutable camera screen state, which coroutines change by copying it inside a state
 * update; the defaults start with no permission, the preview shown and capture idle.
 */
package app.camera.state

import app.insect.ImageSource
import app.mvi.UiState

/**
 *
 * Screen UI state
 *
 * */
data class CaptureInsectStateUi(
    val hasCameraPermission: Boolean = false,
    val isCameraBlocked: Boolean = false,
    val showCameraPreview: Boolean = true,
    val hasFlashlightSupport: Boolean = false,
    val torchEnabled: Boolean = false,
    val attentionTipsExpanded: Boolean = false,
    val snapTipsShow: Boolean = false,
    val galleryImagePreview: ImageSource = ImageSource.NoImage,
    val captureState: CaptureState = CaptureState.IdleState,
    val showTestErrorSelectionDialog: Boolean = false,
) : UiState {

    /**
     * True only when all three conditions hold, so capture is disabled in the default state.
     */
    val isCaptureEnabled: Boolean
        get() = hasCameraPermission && !isCameraBlocked && showCameraPreview
}
