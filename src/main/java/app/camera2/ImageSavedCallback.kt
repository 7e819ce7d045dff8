/*
 * Adapts CameraX's OnImageSavedCallback to CaptureCallback; the output results are dropped, since
 * CaptureCallback already holds the target file.
 */
package app.camera2

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException

/**
 * Passes CameraX's photo-saved result on to [callback].
 */
class ImageSavedCallback(
    private val callback: CaptureCallback,
) : ImageCapture.OnImageSavedCallback {
    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        callback.onImageSaved()
    }

    override fun onError(exception: ImageCaptureException) {
        callback.onError(exception)
    }
}
