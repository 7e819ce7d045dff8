/*
 * Maps the JSON keys upload_ts, image_pre and snaps onto nullable fields, so a missing key leaves
 * its field null.
 */
package api.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("insect.identifier.core.api.model.response.SafeRecognitionHistoryResponse")
data class SafeRecognitionHistoryResponse(
    @SerialName("upload_ts")
    val uploadTs: Long? = null,
    @SerialName("image_pre")
    val image: String? = null,
    @SerialName("snaps")
    val results: List<ShortObjectInfoResponse>? = null,
)
