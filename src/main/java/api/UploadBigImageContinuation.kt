/*
 * Uploads one compressed image with its stored timestamp as a multipart part named "image" through
 * the manager's recognition service.
 */
package api

import api.request.CompressedImageRequest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

// Загрузка большого изображения как multipart-части "image"
class UploadBigImageContinuation(
    private val manager: RecognitionRemoteApiManagerImpl,
    private val timestamp: Long,
    private val image: CompressedImageRequest,
) {
    suspend operator fun invoke() {
        // The image's own name and media type label the part, and its data becomes the request
        // body.
        val formData = MultipartBody.Part.createFormData(
            "image",
            image.name,
            image.data.toRequestBody(image.mediaType.toMediaType())
        )
        manager.recognitionApiService.uploadBigImage(timestamp, formData)
    }
}
