/*
 * Decides what happens to an image picked from the gallery by comparing its size with the
 * recognition minimum. Images that are too small are deleted and a snackbar is shown. Larger
 * images go to the crop screen, and images near the minimum are cropped at once and sent to
 * identification. Every normal return puts captureState back to IdleState.
 */
package app.camera.state

import app.capture.PhotoDir
import logging.AppLog
import app.purchase.ImageSource
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.update

internal class HandleImageFromGalleryCoroutine(
    private val viewModel: CaptureInsectViewModel,
    private val path: String
) {

    suspend fun run() {
        val photoDir = PhotoDir.CAPTURE_IDENTIFICATION_PHOTOS
        // An unresolved path resets the capture state to idle and returns here.
        val originalImageFile = viewModel.imageFileStore.fileFromPath(path) ?: run {
            viewModel.mviDelegate.state.update { it.copy(captureState = CaptureState.IdleState) }
            return
        }
        val originalImageSize = viewModel.imageSizeReader.getImageSize(originalImageFile.path)
        // The minimum side comes from the current value of the interactor's flow, truncated to
        // Int.
        val minSideForRecognition = viewModel.recognitionInteractor.maxImageSizeFlow.value.toInt()
        // Images at most 5% above the minimum side are cropped directly instead of opening the crop screen
        val skipCropMinSide = (minSideForRecognition * 1.05).roundToInt()
        AppLog.error("handleImageFromGallery: imageSize=$originalImageSize minSide=$minSideForRecognition skipCropMinSide=$skipCropMinSide")
        // With a minimum of 1000 the skip limit is 1050: a 800x1200 image is too small, 1000x1400
        // opens cropping, and 1040x1050 is cropped directly.
        val minimumAxis = minOf(originalImageSize.width, originalImageSize.height)
        when {
            minimumAxis < minSideForRecognition -> {
                originalImageFile.delete()
                viewModel.mviDelegate.send(CaptureInsectEvent.ShowImageTooSmallSnackbar)
            }

            originalImageSize.width > skipCropMinSide || originalImageSize.height > skipCropMinSide -> {
                viewModel.mviDelegate.send(
                    CaptureInsectEvent.OpenCropImage(
                        originalImageFile,
                        ImageSource.GALLERY,
                        viewModel.args.collectionLocalIdToAdd
                    )
                )
            }

            else -> {
                val croppedImageFile = viewModel.saveCroppedImageUseCase.save(
                    imagePath = originalImageFile.path,
                    minImageSize = minSideForRecognition,
                    cropRect = null
                )
                // If saving returns null, no analytics or navigation happen, the original file is
                // kept, and only the idle reset below runs.
                if (croppedImageFile != null) {
                    viewModel.trackerCaptureIdentifyAnalyticEvents.trackActionPhotoDone()
                    viewModel.openIdentificationOrSubscription(croppedImageFile, originalImageFile)
                }
            }
        }
        viewModel.mviDelegate.state.update { it.copy(captureState = CaptureState.IdleState) }
    }
}
