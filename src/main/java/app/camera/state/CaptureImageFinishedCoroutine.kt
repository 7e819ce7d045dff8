/*
 * Takes a finished camera shot through processing: it marks the state as processing, logs the
 * image size against the recognition size limit, sends the crop screen the captured file as a
 * camera image, and then goes back to idle.
 */
package app.camera.state

import logging.AppLog
import app.purchase.ImageSource
import kotlinx.coroutines.flow.update

internal suspend fun CaptureInsectViewModel.captureImageFinishedCoroutine(action: CameraEvent.CapturingImageFinished) {
            var outputFile = action.file
            // Processing is set first so that CaptureImageClicked and gallery picks, which both
            // need IdleState, are ignored until the reset at the end.
            mviDelegate.state.update { currentState ->
                currentState.copy(captureState = CaptureState.PhotoProcessingState)
            }
            if (userSettingsRepository.getSaveMedia()) {
                imageFileStore.deleteFile(outputFile)
            }
            val imageSize = imageSizeReader.getImageSize(outputFile.path)
            val minSide = recognitionInteractor.maxImageSizeFlow.value.toInt()
            AppLog.error("capturingImageFinished: imageSize=$imageSize minSide=$minSide")
            mviDelegate.send(CaptureInsectEvent.OpenCropImage(outputFile, ImageSource.CAMERA, args.collectionLocalIdToAdd))

            mviDelegate.state.update { currentState ->
                currentState.copy(captureState = CaptureState.IdleState)
            }
}
