/*
 * Turns a recognition run's image file into one compressed upload and sends it through the image
 * repository. One cropper call scales the image to maxSize and compresses it with params. The
 * bytes are wrapped as a CompressedImage named after the file, and the repository's answer is
 * reduced to success or failure.
 */
package upload

import app.image2.CompressionParams
import app.image2.CropCompressParams
import app.image2.CropSizeParams
import app.imaging.ImageCropper
import app.recognition.image.ImageRepository
import app.recognition.image.mediaType
import app.recognition.model.CompressedImage
import app.recognition.model.RecognitionInput
import insect.identifier.BuildConfig
import java.io.File

/**
 * Uploads the original image of a recognition run: scaled to [maxSize], compressed with [params],
 * then sent whole, named after its file (after the app's id first, with addAppIdToUpload).
 */
class RecognitionUseCase(
    private val recognitionImageRepository: ImageRepository,
    private val imageCropper: ImageCropper,
) : UploadService {
    override suspend fun upload(
        input: RecognitionInput,
        imageFile: File,
        maxSize: Int,
        params: CompressionParams,
        addAppIdToUpload: Boolean,
    ): Result<Unit> {
        // A null crop region keeps the whole picture. A null result from the cropper ends the
        // upload as a failure that names the file's path.
        val bytes = imageCropper.cropAndCompress(
            filePath = imageFile.path,
            cropRegion = null,
            compressParams = CropCompressParams(CropSizeParams(maxSize), params, 100),
        ) ?: return Result.failure(IllegalStateException("Can't get bitmap bytes for upload for: ${imageFile.path}"))
        // With addAppIdToUpload, a file named beetle.jpg is sent under the application id, an
        // underscore and beetle.jpg.
        val image = CompressedImage(
            name = if (addAppIdToUpload) "${BuildConfig.APPLICATION_ID}_${imageFile.name}" else imageFile.name,
            data = bytes,
            mediaType = params.mediaType,
        )
        // map {} drops the repository's value, so callers learn only whether the upload succeeded.
        return recognitionImageRepository.recognizeImage(input, image).map { }
    }
}
