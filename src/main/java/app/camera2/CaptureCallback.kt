package app.camera2

import androidx.camera.core.ImageCaptureException
import app.camera.state.CameraEvent
import logging.AppLog
import java.io.File

/**
 * Reports the end of one photo capture into [file], saved or failed, to the capture screen.
 */
class CaptureCallback(
    private val onAction: (CameraEvent) -> Unit,
    private val file: File,
) {
    fun onImageSaved() {
        onAction(CameraEvent.CapturingImageFinished(file))
    }

    fun onError(exception: ImageCaptureException) {
        AppLog.error(exception, "takePicture failed: ${file.path}")
        onAction(CameraEvent.CapturingImageFailed)
    }
}
