package app.camera.state

import app.logging.Log
import app.purchase.ImageSource
import kotlinx.coroutines.flow.update

internal suspend fun CaptureInsectViewModel.captureImageFinishedCoroutine(action: CameraEvent.CapturingImageFinished) {
            var outputFile = action.file
            // Marks processing, so shutter taps are ignored until the crop screen is requested,
            // since TakePhotoClicked only acts in IdleState.
            mvi.state.update { currentState ->
                currentState.copy(captureState = CaptureState.PhotoProcessingState)
            }
            if (userSettingsRepository.isCaptureFirstTime()) {
                filesLocalDataSource.deleteFile(outputFile)
            }
            val imageSize = imageSizeUtils.readSize(outputFile.path)
            val minSide = recognitionInteractor.minSide.value.toInt()
            Log.e("capturingImageFinished: imageSize=$imageSize minSide=$minSide")
            mvi.emitEvent(CaptureInsectEvent.OpenCropImage(outputFile, ImageSource.CAMERA, args.collectionLocalIdToAdd))

            // Back to idle, so the next photo can be taken.
            mvi.state.update { currentState ->
                currentState.copy(captureState = CaptureState.IdleState)
            }
}
