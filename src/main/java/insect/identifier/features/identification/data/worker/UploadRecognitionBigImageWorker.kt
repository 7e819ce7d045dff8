/*
 * Runs as a WorkManager job that rebuilds upload arguments from the work input: a tracking
 * timestamp, an image path, a maximum size, an app-id flag and a compression setting named by
 * string. It logs them, calls the upload service on the IO dispatcher, and turns the returned
 * result into success or failure.
 */
package insect.identifier.features.identification.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.image2.CompressionParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.recognition.model.RecognitionInput
import upload.UploadService
import java.io.File

class UploadRecognitionBigImageWorker(
    appContext: Context,
    params: WorkerParameters,
    private val uploadRecognitionBigImageUseCase: UploadService,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // A missing TrackingTs key yields a timestamp of 0, which is still uploaded.
        val trackingTs = RecognitionInput(
            inputData.getLong("TrackingTs", 0L),
        )

        // A missing ImagePath gives File(""), an empty path, and the upload service receives it
        // unchanged.
        val imageFile = File(inputData.getString("ImagePath").orEmpty())
        // A missing MaxSize key passes 0 to the upload service.
        val maxSize = inputData.getInt("MaxSize", 0)
        val addAppIdToUpload = inputData.getBoolean("AddAppIdToUpload", false)
        // The stored string must exactly match a CompressionParams name; a missing key passes an
        // empty string to valueOf.
        val params = CompressionParams.valueOf(inputData.getString("CompressionParams").orEmpty())

        Timber.i(
            "doWork: trackingTs=$trackingTs imageFile=$imageFile maxSize=$maxSize compressionParams=$params"
        )

        // The upload runs on the IO dispatcher. Any upload failure maps to failure(), never
        // retry(), so WorkManager will not rerun this work; an exception propagates out of doWork.
        return withContext(Dispatchers.IO) {
            val result = uploadRecognitionBigImageUseCase.upload(trackingTs, imageFile, maxSize, params, addAppIdToUpload)
            // Only the isSuccess flag of the upload result is used; any error it holds is dropped.
            if (result.isSuccess) Result.success() else Result.failure()
        }
    }
}
