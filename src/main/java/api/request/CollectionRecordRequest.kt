/*
 * Models one record of a collection for kotlinx.serialization and maps the Kotlin property names
 * to snake_case JSON keys such as object_id and user_img.
 */
package api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("insect.identifier.core.api.model.request.CollectionRecordRequest")
data class CollectionRecordRequest(

    val id: String,

    @SerialName("object_id")
    val objectId: String,

    @SerialName("object_type")
    val type: String,

    @SerialName("tracking_id")
    val trackingId: Long?,

    @SerialName("added_at")
    val addedAt: Long?,

    @SerialName("user_img")
    val userImage: String?

) {
    /**
     * Fills object_type with "plant". Positional callers must pass userImage before addedAt here,
     * which is the reverse of the primary constructor's order.
     */
    constructor(
        id: String,
        objectId: String,
        trackingId: Long?,
        userImage: String?,
        addedAt: Long?
    ) : this(
        id = id,
        objectId = objectId,
        type = "plant",
        trackingId = trackingId,
        addedAt = addedAt,
        userImage = userImage
    )
}
