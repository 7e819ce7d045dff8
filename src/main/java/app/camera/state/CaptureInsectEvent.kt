/*
 * Defines the one-shot events the capture screen's view model sends through its MVI delegate, such
 * as opening cropping or identification, picking from the gallery, showing a snackbar or closing.
 * Events that carry data are data classes, and events without arguments are data objects.
 */
package app.camera.state

import app.mvi.UiEvent
import app.purchase.ImageSource
import app.purchase.SubsSource
import app.purchase.TestError
import java.io.File
import java.util.UUID

/**
 *
 *  Events with argument : Event class
 *  Events without argument : Event object
 *
 **/
sealed interface CaptureInsectEvent : UiEvent {

    data class OpenCropImage(
        val file: File,
        val imageSource: ImageSource,
        val collectionLocalIdToAdd: UUID?,
    ) : CaptureInsectEvent

    data class OpenIdentificationResult(
        val croppedImageFile: File,
        val originalImageFile: File,
        val imageSource: ImageSource,
        val collectionLocalIdToAdd: UUID?,
        val testError: TestError?,
    ) : CaptureInsectEvent

    data object PickImageFromGallery : CaptureInsectEvent
    data object CloseScreen : CaptureInsectEvent
    data object ShowImageTooSmallSnackbar : CaptureInsectEvent

    /**
     * Without an argument, the source defaults to CAMERA_RECOGNITION_LIMITS.
     */
    data class OpenSubs(val source: SubsSource = SubsSource.CAMERA_RECOGNITION_LIMITS) : CaptureInsectEvent
}
