/*
 * Launches on Dispatchers.IO in the given scope and returns immediately. Identification photos are
 * moved into the cache directory, and cropped photos are passed to moveFile with a null target.
 */
package identification.clear

import app.capture.ImageFileStore
import app.capture.PhotoDir

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClearCaptureImageFilesUseCaseImpl(
    private val scope: CoroutineScope,
    private val filesLocalDataSource: ImageFileStore,
) : ClearCaptureFilesUseCase {

    override fun invoke() {
        scope.launch(Dispatchers.IO) {
            with(filesLocalDataSource) {
                moveFile(PhotoDir.CAPTURE_IDENTIFICATION_PHOTOS, getCacheDirectory())
                moveFile(PhotoDir.CROPPED_PHOTOS, null)
            }
        }
    }
}
