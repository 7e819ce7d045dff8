/*
 * Wraps the list of collections found under the collections JSON key.
 */
package api.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CollectionsDataResponse(
    @SerialName("collections")
    val collections: List<CollectionResponse>,
)
