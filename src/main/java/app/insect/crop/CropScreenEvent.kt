/*
 * Lists the one-shot events the crop view model sends: close this screen, open subscriptions
 * (camera recognition limits by default), open identification results, or close the whole identify
 * flow.
 */
package app.insect.crop

import app.mvi.UiEvent
import app.purchase.ImageSource
import app.purchase.SubsSource
import java.io.File
import java.util.UUID

sealed interface CropScreenEvent : UiEvent {
    data object CloseScreen : CropScreenEvent

    data class OpenSubs(
        val source: SubsSource = SubsSource.CAMERA_RECOGNITION_LIMITS
    ) : CropScreenEvent

    data class OpenIdentificationResult(
        val croppedImageFile: File,
        val originalImageFile: File,
        val imageSource: ImageSource,
        val collectionLocalIdToAdd: UUID?,
    ) : CropScreenEvent

    data object CloseIdentifyScreens : CropScreenEvent
}
