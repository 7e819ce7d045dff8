package api.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Recognition result: the matched objects, best first, the stored user image and the id of the
 * model that answered. The keys follow SafeRecognitionHistoryResponse.
 */
@Serializable @SerialName("insect.identifier.core.api.model.response.RecognizerResultResponse")
data class RecognizerResultResponse(
    @SerialName("snaps") val results: List<ShortObjectInfoResponse>? = null,
    @SerialName("image_pre") val userImage: String? = null,
    @SerialName("ml_id") val mlId: Int? = null,
)
