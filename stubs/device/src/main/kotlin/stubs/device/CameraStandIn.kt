// Local stand-in for the device's camera, which Robolectric cannot run: a Robolectric shadow of
// CameraX's ImageCapture.takePicture(OutputFileOptions, ...) that writes the photo the test supplies
// (CameraStandIn.photo) into the output file and reports it saved, as CameraX does on a device, or,
// with no photo supplied, reports the save failed.
// Everything around it (the app's capture screen, CameraX binding, the saved-photo callback) runs
// unchanged. Tests enable it with @Config(shadows = [CameraStandIn::class],
// instrumentedPackages = ["androidx.camera.core"]).
package stubs.device

import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import java.io.File
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(ImageCapture::class)
class CameraStandIn {
    @Implementation
    fun takePicture(options: ImageCapture.OutputFileOptions, executor: Executor, callback: ImageCapture.OnImageSavedCallback) {
        val file = options.file!!
        // With no photo supplied the save fails, reported as CameraX reports a failed file write.
        val source = photo ?: return executor.execute {
            callback.onError(ImageCaptureException(ImageCapture.ERROR_FILE_IO, "no photo supplied to the camera stand-in", null))
        }
        source.copyTo(file, overwrite = true)
        executor.execute { callback.onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(file))) }
    }

    companion object {
        /** The photo the next capture saves; null makes it fail. */
        @JvmStatic
        var photo: File? = null
    }
}
