/*
 * Defines the closed set of events a camera screen reports, from button clicks and dialog results
 * to capture and gallery outcomes. The nested sealed interfaces group capture and gallery events,
 * so a `when` can handle a whole group at once and still cover every case.
 */
package app.camera.state

import app.purchase.BuySubscriptionResult
import app.purchase.TestError
import java.io.File

sealed interface CameraEvent {

    data object CloseBtnClicked : CameraEvent

    data object SystemBackClicked : CameraEvent

    data object InfoBtnClicked : CameraEvent

    data object SnapTipsClicked : CameraEvent

    data object TorchBtnClicked : CameraEvent

    data object ShowTestErrorClicked : CameraEvent

    data class TestErrorDialogDismissed(val testError: TestError?) : CameraEvent

    data class BuySubscriptionResultReceived(val result: BuySubscriptionResult) : CameraEvent

    data class AttentionTipsExpandedStateChanged(val expanded: Boolean) : CameraEvent

    /**
     * The capture group holds the capture steps from click to finished or failed, and also
     * permission changes.
     */
    sealed interface CaptureEvent : CameraEvent

    data object CaptureImageClicked : CaptureEvent

    data object CapturingImage : CaptureEvent

    /**
     * Carries the file the captured image was written to.
     */
    data class CapturingImageFinished(val file: File) : CaptureEvent

    data object CapturingImageFailed : CaptureEvent

    data class CameraPermissionStateChanged(val granted: Boolean) : CaptureEvent

    sealed interface GalleryEvent : CameraEvent

    data object UpdateGalleryImagePreview : GalleryEvent

    data object GalleryImagePreviewClicked : GalleryEvent

    data class ImagePickedFromGallery(val uri: String) : GalleryEvent
}
