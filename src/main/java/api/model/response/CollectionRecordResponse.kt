/*
 * Decodes one collection record from snake_case JSON keys; id and objectId must be present, while
 * the other three fields accept null.
 */
package api.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CollectionRecordResponse(
    @SerialName("id")
    val id: String,
    @SerialName("object_id")
    val objectId: String,
    @SerialName("tracking_id")
    val trackingId: Long?,
    @SerialName("added_at")
    val addedAt: Long?,
    @SerialName("user_img")
    val userImage: String?,
)
