package api

import java.net.SocketTimeoutException
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.MultipartBody

// Загрузка изображения для распознавания через execute
class UploadImageResultContinuation(
    private val manager: RecognitionRemoteApiManagerImpl,
    private val timestamp: Long,
    private val fragmentNumber: Int,
    private val imagePart: MultipartBody.Part,
    private val timeoutMillis: Long
) {
    /**
     * Each call is a single upload of this fragment (1-based, sent as fra), through execute. An upload
     * still running after timeoutMillis fails as a socket timeout.
     */
    suspend operator fun invoke() = manager.execute(false) {
        withTimeoutOrNull(timeoutMillis) {
            manager.recognizerImageApi.uploadRecognizerImage(timestamp, fragmentNumber, imagePart)
        } ?: throw SocketTimeoutException("fragment $fragmentNumber not uploaded in $timeoutMillis ms")
        // Drops the service result so the retried block returns Unit.
        Unit
    }
}
