/*
 * Serializable collection with an id and its records. Title and created_at default to null, so
 * callers may leave them out.
 */
package api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("insect.identifier.core.api.model.request.CollectionRequest")
data class CollectionRequest(

    val id: String,

    val title: String? = null,

    @SerialName("created_at")
    val createdAt: Long? = null,

    val records: List<CollectionRecordRequest>

)
