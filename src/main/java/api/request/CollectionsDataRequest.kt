/*
 * Wraps a list of collections under a single collections key for serialization.
 */
package api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("insect.identifier.core.api.model.request.CollectionsDataRequest")
data class CollectionsDataRequest(val collections: List<CollectionRequest>)
