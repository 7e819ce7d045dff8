package app.recognition

import app.cache.CacheKind
import app.recognition.model.ImageData
import app.recognition.model.MlModelId
import app.recognition.model.RecognitionContent
import app.recognition.model.RecognitionInput
import java.io.File
import kotlinx.coroutines.flow.StateFlow

/**
 * One recognition against the backend, identified by its tracking input: the config request, the
 * cropped image upload, the recognition itself, its end or cancellation, and the upload of the
 * original image. RecognitionRepositoryImpl implements it; the identification scope holds one.
 */
interface RecognitionRepository {
    /** The largest image side the recognition config accepts; the crop never goes below it. */
    val maxImageSizeFlow: StateFlow<Int>

    /** Requests the recognition config for [input]. */
    suspend fun initRecognition(input: RecognitionInput)

    /** Uploads the cropped image of [input], taken from [source]. */
    suspend fun uploadImage(input: RecognitionInput, imageFile: File, source: ImageData): Result<Unit>

    suspend fun recognize(
        input: RecognitionInput,
        lang: CacheKind,
        isPremium: Boolean,
        model: MlModelId,
    ): Result<RecognitionContent>

    /** Tells the backend the recognition of [input] has finished. */
    suspend fun finishRecognition(input: RecognitionInput)

    suspend fun cancelRecognition(input: RecognitionInput)

    /** Schedules the upload of the original, uncropped image of [input]. */
    fun saveOriginalImage(input: RecognitionInput, filePath: File)
}
