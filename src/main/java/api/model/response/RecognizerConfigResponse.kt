package api.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Recognition settings for one capture: the largest image side to upload, how many fragments to
 * upload, the image compression, and whether the full image is uploaded afterwards. Absent keys
 * decode as null, and the app keeps its own defaults for them.
 */
@Serializable @SerialName("insect.identifier.core.api.model.response.RecognizerConfigResponse")
data class RecognizerConfigResponse(
    @SerialName("max_image_size") val maxImageSize: Int? = null,
    @SerialName("image_upload_count") val imageUploadCount: Int? = null,
    @SerialName("image_compression") val imageCompression: CompressionFormat? = null,
    @SerialName("upload_big_image") val uploadBigImage: Boolean? = null,
    @SerialName("add_app_id") val addAppIdToUpload: Boolean? = null,
) {
    @Serializable
    enum class CompressionFormat {
        @SerialName("jpeg") JPEG,
        @SerialName("webp") WEBP,
    }
}
