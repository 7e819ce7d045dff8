/*
 * Adapts repository calls onto RecognitionRemoteApi, turning each remote response that is returned
 * into a Result with toSerializable. Uploads are split into byte ranges and handed to
 * UploadFragmentsContinuation inside one coroutineScope, so the call returns only after that
 * scope's child coroutines finish.
 */
package app.recognition.image

import api.RecognitionRemoteApi
import api.request.CompressedImageRequest
import logging.AppLog
import app.recognition.model.CompressedImage
import app.recognition.model.RecognitionInput
import dsl.result.toSerializable
import kotlinx.coroutines.coroutineScope
import kotlin.math.ceil
import kotlin.time.TimeSource

internal class RecognitionRepositoryImpl(
    @JvmField val recognitionRemoteApiManager: RecognitionRemoteApi
) : ImageRepository {
    override suspend fun sendFeedback() {
        recognitionRemoteApiManager.fetchHistory()
    }

    override suspend fun sendRequest(pages: Int, refresh: Boolean) {
        recognitionRemoteApiManager.registerDevice(pages, refresh)
    }

    override suspend fun uploadInParts(
        input: RecognitionInput,
        image: CompressedImage,
        numberOfParts: Int
    ): Map<Int, Result<Any?>> {
        val data = image.data
        require(numberOfParts > 0) { "numberOfParts must > 0" }
        // 每个部分至少包含一个字节

        val partSize = ceil(data.size.toFloat() / numberOfParts).toInt()
        // The count is recomputed because rounding the part size up can leave fewer parts than
        // requested: 9 bytes in 4 parts gives partSize 3 and partsCount 3.
        val partsCount = ceil(data.size.toFloat() / partSize).toInt()

        val parts = List(partsCount) { index ->
            val start = index * partSize
            // The last range is clipped to the array end, so 10 bytes in 3 parts gives [0,4),
            // [4,8) and [8,10).
            val end = minOf((index + 1) * partSize, data.size)
            data.copyOfRange(start, end)
        }

        // All parts are sent at once, each as its numbered fragment.
        return coroutineScope {
            val scope = this
            // The continuation gets its own ArrayList copy of the parts along with this
            // repository, input and image, and is invoked with the scope as receiver.
            with(UploadFragmentsContinuation(ArrayList(parts), this@RecognitionRepositoryImpl, input, image)) {
                scope.invoke()
            }
        }
    }

    override suspend fun recognizeImage(
        input: RecognitionInput,
        image: CompressedImage
    ): Result<Any?> = recognitionRemoteApiManager.submitFeedback(
        input.trackingId,
        image.run { CompressedImageRequest(data, name, mediaType) }
    ).toSerializable()

    override suspend fun measureLatency(): Long {
        val start = TimeSource.Monotonic.markNow()
        val result = recognitionRemoteApiManager.getRecognitionHistory().toSerializable()

        // Elapsed milliseconds are returned only when the call succeeded; a failed call yields -1.
        return start.elapsedNow().inWholeMilliseconds.takeIf { result.isSuccess } ?: -1L
    }

    override suspend fun fetchImage(url: String): Result<Any?> {
        val start = TimeSource.Monotonic.markNow()
        // apply logs the url, success flag and duration, then returns the same Result.
        return recognitionRemoteApiManager.getRecognitionToken(url).toSerializable().apply {
            val time = start.elapsedNow().inWholeMilliseconds
            AppLog.log("getImage=$url isSuccess=$isSuccess time=$time")
        }
    }
}
