/*
 * Holds a list of wiki reference items and an integer total, and unlike the other responses,
 * neither field has a default.
 */
package api.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("insect.identifier.core.api.model.response.SearchResponse")
data class SearchResponse(
    val items: List<WikiRefItemResponse>?,
    val total: Int?
)
