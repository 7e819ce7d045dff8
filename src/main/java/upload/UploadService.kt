package upload

import app.image2.CompressionParams
import app.recognition.model.RecognitionInput
import java.io.File

/**
 * Uploads the full-size image of a recognition run; with addAppIdToUpload its name carries the
 * app's id.
 */
interface UploadService {
    suspend fun upload(input: RecognitionInput, imageFile: File, maxSize: Int, params: CompressionParams, addAppIdToUpload: Boolean): Result<Unit>
}
