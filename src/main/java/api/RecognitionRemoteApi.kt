package api

import api.data.ApiResult
import api.model.response.RecognizerConfigResponse
import api.model.response.RecognizerResultResponse
import api.request.CompressedImageRequest
import api.request.RecognitionConfigRequest
import api.request.RecognitionResultRequest
import api.request.RecognizerMetricRequest

/**
 * Remote calls for the recognition flow. trackingTs identifies one recognition; it is sent as the
 * x-recognition-ts header. The method names are the ones the data sources call.
 */
interface RecognitionRemoteApi {
    /** Downloads one CDN image (imageId is its path), only to time it; the body is discarded. */
    suspend fun getRecognitionToken(imageId: String): ApiResult<Unit>

    /**
     * Uploads fragment fragmentNumber (1-based) of the image being recognized, as a file named
     * fileExtension of type mimeType. A request that takes longer than timeoutMillis fails as a
     * network timeout.
     */
    suspend fun uploadImageForRecognition(
        observationId: Long,
        imageBytes: ByteArray,
        fragmentNumber: Int,
        fileExtension: String,
        mimeType: String,
        timeoutMillis: Long,
    ): ApiResult<Unit>

    suspend fun getRecognitionResult(trackingTs: Long, resultRequest: RecognitionResultRequest): ApiResult<RecognizerResultResponse>

    suspend fun getRecognitionConfig(trackingTs: Long, configRequest: RecognitionConfigRequest): ApiResult<RecognizerConfigResponse>

    suspend fun cancelRecognition(trackingTs: Long): ApiResult<Unit>

    suspend fun submitRecognitionResult(trackingTs: Long, metricRequest: RecognizerMetricRequest): ApiResult<Unit>

    /** Uploads the whole captured image after the recognition. */
    suspend fun submitFeedback(trackingTs: Long, compressedImage: CompressedImageRequest): ApiResult<Unit>

    /** Sends a small random body, to time a round trip. */
    suspend fun getRecognitionHistory(): ApiResult<Unit>

    /**
     * Opens recognition connections ahead of use when fewer than connectionCount are pooled;
     * withBody sends a small random body on each. Throws when a warm-up call fails.
     */
    suspend fun registerDevice(connectionCount: Int, withBody: Boolean)

    /** Downloads the sample image, to open the CDN connection ahead of use. Throws on failure. */
    suspend fun fetchHistory()
}
