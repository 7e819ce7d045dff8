/*
 * Runs one upload of a recognition image through the worker's upload service, passing the size
 * limit and compression params on unchanged. It then turns the upload's Result into a WorkManager
 * result.
 */
package identification.upload

import androidx.work.ListenableWorker
import app.image2.CompressionParams
import app.recognition.model.RecognitionInput
import insect.identifier.features.identification.data.worker.UploadRecognitionBigImageWorker
import java.io.File

internal class UploadBigImageContinuation(
    val worker: UploadRecognitionBigImageWorker,
    val uploadParams: RecognitionInput,
    val imageFile: File,
    val sizeLimit: Int,
    val callback: CompressionParams
) {

    suspend operator fun invoke(): ListenableWorker.Result {
        val result = worker.uploadService.upload(
            uploadParams, imageFile, sizeLimit, callback
        )
        // A failed upload maps to failure() rather than retry(), so WorkManager treats the work as
        // finished and failed.
        return if (result.isSuccess) ListenableWorker.Result.success()
        else ListenableWorker.Result.failure()
    }

}
