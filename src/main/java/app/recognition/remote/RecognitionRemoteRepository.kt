/*
 * Implements the recognizer endpoints over RecognitionRemoteApi. Each call passes the run's
 * trackingId, converts the reply with toSerializable, and maps only a success into domain models;
 * failures pass through unchanged. requestConfig sends the device timings and camera resolutions,
 * then builds a RecognitionConfig with defaults for missing keys. recognize sends the fragment
 * count from that config along with the language, premium flag and model id, and maps the reply
 * into RecognitionContent.
 */
package app.recognition.remote

import api.RecognitionRemoteApi
import api.model.response.RecognizerConfigResponse
import api.model.response.RecognizerResultResponse
import api.request.RecognitionConfigRequest
import api.request.RecognitionResultRequest
import app.cache.CacheKind
import app.recognition.model.CameraInfo
import app.recognition.model.ErrorData
import app.recognition.model.MlModelId
import app.recognition.model.RecognitionConfig
import app.recognition.model.RecognitionContent
import app.recognition.model.RecognitionInput
import dsl.result.toSerializable
import insect.identifier.core.api.model.enums.LangData
import recognition.RemoteDataSource

/**
 * Holds nothing besides the API. toConfig and toContent are pure mappers, and an mlId that matches
 * no MlModelId becomes null instead of failing.
 */
internal class RecognitionRemoteRepository(
    private val recognitionRemoteApi: RecognitionRemoteApi,
) : RecognitionRemoteDataSource {

    /**
     * networkTimeMs may be -1 when the round trip failed; it is sent as is.
     */
    override suspend fun requestConfig(
        input: RecognitionInput,
        versionName: String,
        data: ErrorData,
        cameraInfo: CameraInfo?,
    ): Result<RecognitionConfig> =
        recognitionRemoteApi.getRecognitionConfig(
            input.trackingId,
            RecognitionConfigRequest(
                net = data.networkTimeMs,
                cpu = data.cpuTimeMs,
                version = versionName,
                camera = cameraInfo?.supportedResolutions?.map {
                    // Each resolution is sent as a width and height pair. A null camera info or
                    // resolution list sends null, not an empty list.
                    RecognitionConfigRequest.CameraResolutionRequest(it.width, it.height)
                },
            ),
        ).toSerializable().map(::toConfig)

    /**
     * The language is matched by enum name: a CacheKind with no LangData entry of the same name is
     * sent as LangData.UNKNOWN. Sharpness and brightness are always null.
     */
    override suspend fun recognize(
        input: RecognitionInput,
        config: RecognitionConfig,
        lang: CacheKind,
        isPremium: Boolean,
        model: MlModelId,
    ): Result<RecognitionContent> =
        recognitionRemoteApi.getRecognitionResult(
            input.trackingId,
            RecognitionResultRequest(
                fragments = config.imageUploadCount,
                sharpness = null,
                brightness = null,
                lang = LangData.entries.firstOrNull { it.name == lang.name } ?: LangData.UNKNOWN,
                prem = isPremium,
                mlId = model.id,
            ),
        ).toSerializable().map(::toContent)

    /**
     * Only the trackingId is sent, and the reply carries no content.
     */
    override suspend fun cancelRecognition(input: RecognitionInput): Result<Unit> =
        recognitionRemoteApi.cancelRecognition(input.trackingId).toSerializable()

    /** Keys the response leaves out keep the app's defaults: one fragment, JPEG, no image info. */
    private fun toConfig(response: RecognizerConfigResponse): RecognitionConfig =
        RecognitionConfig(
            imageUploadCount = response.imageUploadCount ?: 1,
            imageCompression = when (response.imageCompression) {
                // WEBP is used only when the response names it explicitly.
                RecognizerConfigResponse.CompressionFormat.WEBP -> RecognitionConfig.ImageCompression.WEBP
                // A missing format falls back to JPEG. In the same way, a missing maxImageSize
                // gives ImageInfo.Absent even if the upload flags are present.
                RecognizerConfigResponse.CompressionFormat.JPEG, null -> RecognitionConfig.ImageCompression.JPEG
            },
            imageInfo = response.maxImageSize?.let { maxImageSize ->
                RecognitionConfig.ImageInfo.Config(
                    maxImageSize = maxImageSize,
                    uploadBigImageToDWH = response.uploadBigImage ?: false,
                    addAppIdToUpload = response.addAppIdToUpload ?: false,
                )
            } ?: RecognitionConfig.ImageInfo.Absent,
        )

    /** Results follow the recognition history rules (RemoteDataSource.toHistoryItem). */
    private fun toContent(response: RecognizerResultResponse): RecognitionContent =
        RecognitionContent(
            items = response.results.orEmpty().mapNotNull { RemoteDataSource.toHistoryItem(it) },
            userImage = response.userImage,
            mlId = response.mlId?.let { id -> MlModelId.entries.firstOrNull { it.id == id } },
        )
}
