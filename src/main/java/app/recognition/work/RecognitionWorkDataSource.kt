package app.recognition.work

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.image2.CompressionParams
import app.recognition.model.RecognitionInput
import insect.identifier.features.identification.data.worker.UploadRecognitionBigImageWorker
import java.io.File

/** Schedules background work of a recognition run. */
interface RecognitionWorkDataSource {
    /**
     * Schedules the upload of the original image of [trackingTs], scaled to [maxSize] and compressed
     * to [format]; with [addAppIdToUpload] its name carries the app's id.
     */
    fun runUploadBigImageWork(
        trackingTs: RecognitionInput,
        imageFile: File,
        addAppIdToUpload: Boolean,
        maxSize: Int,
        format: CompressionParams,
    )
}

/** Enqueues UploadRecognitionBigImageWorker with the input keys it reads; it runs once a network is available. */
internal class RecognitionWorkDataSourceImpl(
    private val context: Context,
) : RecognitionWorkDataSource {
    override fun runUploadBigImageWork(
        trackingTs: RecognitionInput,
        imageFile: File,
        addAppIdToUpload: Boolean,
        maxSize: Int,
        format: CompressionParams,
    ) {
        val request = OneTimeWorkRequestBuilder<UploadRecognitionBigImageWorker>()
            .setInputData(
                workDataOf(
                    "TrackingTs" to trackingTs.trackingId,
                    "ImagePath" to imageFile.path,
                    "AddAppIdToUpload" to addAppIdToUpload,
                    "MaxSize" to maxSize,
                    "CompressionParams" to format.name,
                ),
            )
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build(),
            )
            .build()
        WorkManager.getInstance(context).enqueue(request)
    }
}
