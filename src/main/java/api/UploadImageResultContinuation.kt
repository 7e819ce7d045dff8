package api

import okhttp3.MultipartBody

// Загрузка изображения для распознавания через executeWithRetry
class UploadImageResultContinuation(
    private val manager: RemoteApiManagerImpl2,
    private val timestamp: Long,
    private val attempt: Int,
    private val imagePart: MultipartBody.Part
) {
    /**
     * Each call is a single upload of this attempt number, retried through executeWithRetry.
     */
    suspend operator fun invoke() = manager.executeWithRetry(isFinal = false) {
        manager.recognitionApiService.uploadImagePart(timestamp, attempt, imagePart)
        // Drops the service result so the retried block returns Unit.
        Unit
    }
}
