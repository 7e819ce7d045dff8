/*
 * Implements the recognition remote calls by handing each one to a lambda or continuation object
 * that receives this manager and reaches the injected services, the warm-up client holder and the
 * two config URLs through it. Most methods run that object inside execute(false), which this class
 * has access to as a TokenUpdateController.Holder. The image upload and both warm-ups are the
 * exceptions: they call their objects directly. Apart from the injected services and the two URLs,
 * the manager keeps no state.
 */
package api

import api.data.ApiResult
import api.request.CompressedImageRequest
import api.request.RecognitionConfigRequest
import api.request.RecognitionResultRequest
import api.request.RecognizerMetricRequest
import app.network.api.AggregateApi
import app.network.api.RecognizerImageApi
import app.token.TokenUpdateController
import config.ApiConfigDefinition
import kotlinx.coroutines.coroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Each method builds a one-shot lambda bound to this manager, and that lambda reaches the services
 * held here. Calls go through execute(false), so the API token is refreshed when needed.
 */
class RecognitionRemoteApiManagerImpl internal constructor(
    val tokenUpdateController: TokenUpdateController,
    val recognitionApiService: AggregateApi,
    val recognizerImageApi: RecognizerImageApi,
    internal val warmUpManager: HttpClientHolder,
    apiConfig: ApiConfigDefinition,
) : RecognitionRemoteApi,
    TokenUpdateController.Holder {
    /**
     * Exposes the injected controller through the TokenUpdateController.Holder contract.
     */
    override fun tokenController() = tokenUpdateController

    /**
     * Both URLs are read from the config once, when the manager is built, so later config changes
     * do not reach this instance.
     */
    val cdnUrl: String = apiConfig.cdnUrl
    val sampleImageUrl: String = apiConfig.sampleImageUrl

    override suspend fun getRecognitionToken(imageId: String) = execute(false) {
        SampleImageLambda(this, imageId).invoke()
    }

    /**
     * The fragment is sent as the multipart part "image", named and typed as the image.
     */
    override suspend fun uploadImageForRecognition(
        observationId: Long,
        imageBytes: ByteArray,
        fragmentNumber: Int,
        fileExtension: String,
        mimeType: String,
        timeoutMillis: Long,
    ): ApiResult<Unit> {
        // The form field is named "image" and the file name is fileExtension itself. The bytes get
        // mimeType as their media type, and toMediaType throws if mimeType is not a valid media
        // type string.
        val part = MultipartBody.Part.createFormData(
            "image",
            fileExtension,
            imageBytes.toRequestBody(mimeType.toMediaType())
        )
        // Not wrapped in execute(false): the continuation gets the fragment number, the part and
        // timeoutMillis, and it produces the ApiResult itself.
        return UploadImageResultContinuation(this, observationId, fragmentNumber, part, timeoutMillis).invoke()
    }

    /**
     * Like the calls after it, this passes trackingTs straight into its lambda together with this
     * manager, so the request is tied to one recognition.
     */
    override suspend fun getRecognitionResult(
        trackingTs: Long,
        resultRequest: RecognitionResultRequest
    ) = execute(false) {
        RecognitionResultLambda(this, trackingTs, resultRequest).invoke()
    }

    override suspend fun getRecognitionConfig(
        trackingTs: Long,
        configRequest: RecognitionConfigRequest
    ) = execute(false) {
        RecognitionConfigLambda(this, trackingTs, configRequest).invoke()
    }

    override suspend fun cancelRecognition(trackingTs: Long) = execute(false) {
        CancelRecognitionLambda(this, trackingTs).invoke()
    }

    override suspend fun submitRecognitionResult(
        trackingTs: Long,
        metricRequest: RecognizerMetricRequest
    ) = execute(false) {
        SendMetricsContinuation(this, trackingTs, metricRequest).invoke()
    }

    override suspend fun submitFeedback(
        trackingTs: Long,
        compressedImage: CompressedImageRequest
    ) = execute(false) {
        UploadBigImageContinuation(this, trackingTs, compressedImage).invoke()
    }

    override suspend fun getRecognitionHistory() = execute(false) {
        // Runs the small round-trip timing request described on the interface.
        TestRequestLambda(this).invoke()
    }

    override suspend fun registerDevice(connectionCount: Int, withBody: Boolean) = coroutineScope {
        // coroutineScope gives the continuation a scope for its warm-up calls and returns only
        // when every child has finished. A failing child cancels the others, and its error is
        // rethrown to the caller.
        WarmUpRecognitionContinuation(this@RecognitionRemoteApiManagerImpl, connectionCount, withBody).invoke(this)
    }

    override suspend fun fetchHistory() {
        // Called directly, outside execute and without a scope, so an error from the continuation
        // propagates to the caller.
        WarmUpCdnContinuation(this).invoke()
    }
}
