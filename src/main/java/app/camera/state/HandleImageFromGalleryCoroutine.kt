package app.camera.state

import app.capture.PhotoDir
import app.log.AppLog
import app.purchase.ImageSource
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.update

internal class HandleImageFromGalleryCoroutine(
    private val viewModel: CaptureInsectViewModel,
    private val path: String
) {

    suspend fun run() {
        val photoDir = PhotoDir.CAPTURE_IDENTIFICATION_PHOTOS
        // An unresolved path returns here, before the capture state is reset to idle.
        val originalImageFile = viewModel.imageFileStore.fileFromPath(path) ?: return
        val originalImageSize = viewModel.imageSizeReader.read(originalImageFile.path)
        val minSideForRecognition = viewModel.recognitionInteractor.minSide().value.toInt()
        // Images at most 5% above the minimum side are cropped directly instead of opening the crop screen
        val skipCropMinSide = (minSideForRecognition * 1.05).roundToInt()
        AppLog.e("handleImageFromGallery: imageSize=$originalImageSize minSide=$minSideForRecognition skipCropMinSide=$skipCropMinSide")
        val minimumAxis = minOf(originalImageSize.width, originalImageSize.height)
        when {
            // A side below the minimum cannot be recognized, so the file is deleted and never
            // reaches cropping.
            minimumAxis < minSideForRecognition -> {
                originalImageFile.delete()
                viewModel.mviDelegate.send(CaptureInsectEvent.ShowImageTooSmallSnackbar)
            }

            // A single side above the threshold is enough to send the image to the crop screen.
            originalImageSize.width > skipCropMinSide || originalImageSize.height > skipCropMinSide -> {
                viewModel.mviDelegate.send(
                    CaptureInsectEvent.OpenCropImage(
                        originalImageFile,
                        ImageSource.GALLERY,
                        viewModel.collectionSelection.localId
                    )
                )
            }

            else -> {
                // Both sides here lie between minSide and skipCropMinSide, so the image is cropped
                // straight to minSide.
                val croppedImagePath = with(viewModel.saveCroppedImageUseCase) {
                    crop(
                        sourceImagePath = originalImageFile.path,
                        cropSize = minSideForRecognition,
                        outputImagePath = null
                    )
                }
                // A failed crop skips tracking and identification, but the state below still
                // returns to idle.
                if (croppedImagePath != null) {
                    viewModel.cropTracker.track()
                    viewModel.identifyCropped(croppedImagePath, originalImageFile)
                }
            }
        }
        viewModel.mviDelegate.state.update { it.copy(captureState = CaptureState.IdleState) }
    }
}
