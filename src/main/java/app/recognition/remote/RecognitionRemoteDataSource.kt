/*
 * Declares the three backend calls of one run. RecognitionRemoteRepository keys each of them by
 * the input's trackingId.
 */
package app.recognition.remote

import app.cache.CacheKind
import app.recognition.model.CameraInfo
import app.recognition.model.ErrorData
import app.recognition.model.MlModelId
import app.recognition.model.RecognitionConfig
import app.recognition.model.RecognitionContent
import app.recognition.model.RecognitionInput

/** The recognizer endpoints of one recognition run: config, result and cancel. */
interface RecognitionRemoteDataSource {
    /**
     * cameraInfo may be null, and then no resolutions are sent.
     */
    suspend fun requestConfig(
        input: RecognitionInput,
        versionName: String,
        data: ErrorData,
        cameraInfo: CameraInfo?,
    ): Result<RecognitionConfig>

    /**
     * config should be the one requestConfig returned for this run, because its imageUploadCount
     * is sent as the fragment count.
     */
    suspend fun recognize(
        input: RecognitionInput,
        config: RecognitionConfig,
        lang: CacheKind,
        isPremium: Boolean,
        model: MlModelId,
    ): Result<RecognitionContent>

    suspend fun cancelRecognition(input: RecognitionInput): Result<Unit>
}
