/*
 * Crops and JPEG-compresses an image off the main thread, then writes the bytes to a new file in
 * the cropped-photos folder. It returns that file, or null when either step yields nothing.
 */
package processing

import android.graphics.Rect
import app.capture.ImageFileStore
import app.capture.PhotoDir
import app.image2.CompressionParams
import app.image2.CropCompressParams
import app.image2.CropSizeParams
import app.imaging.ImageCropper
import app.imaging.SaveCroppedImageUseCase
import app.data.repository.PreferencesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Saves the cropped and compressed image into the cropped-photos folder.
 */
class ImageProcessor(
    private val imageCropper: ImageCropper,
    private val filesLocalDataSource: ImageFileStore,
    private val userSettingsRepository: PreferencesRepository,
) : SaveCroppedImageUseCase {

    /**
     * All of the work runs on Dispatchers.IO. Exceptions from the cropper or the file write are
     * not caught here.
     */
    override suspend fun save(imagePath: String, minImageSize: Int, cropRect: Rect?): File? =
        withContext(Dispatchers.IO) {
            // A null cropRect is passed through unchanged, and minImageSize goes into the resize
            // parameters. A null result ends the call before any file is requested.
            val bytes = imageCropper.cropAndCompress(
                filePath = imagePath,
                cropRegion = cropRect,
                compressParams = CropCompressParams(
                    resizeParams = CropSizeParams(minImageSize),
                    compressionParams = CompressionParams.JPEG,
                    quality = 100,
                ),
            ) ?: return@withContext null
            // The file is requested only after cropping has produced bytes.
            val file = filesLocalDataSource.getFile(PhotoDir.CROPPED_PHOTOS, "image/jpeg")
                ?: return@withContext null
            // writeBytes replaces any existing content of the file.
            file.writeBytes(bytes)
            file
        }
}
