/*
 * Decodes one collection and its nested records; title and createdAt accept null, while records
 * must be a present list.
 */
package api.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CollectionResponse(
    @SerialName("id")
    val id: String,
    @SerialName("title")
    val title: String?,
    @SerialName("created_at")
    val createdAt: Long?,
    @SerialName("records")
    val records: List<CollectionRecordResponse>,
)
