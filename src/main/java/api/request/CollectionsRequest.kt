/*
 * Top-level collections payload whose nullable data field may hold no collections wrapper at all.
 */
package api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("insect.identifier.core.api.model.request.CollectionsRequest")
data class CollectionsRequest(

    val data: CollectionsDataRequest?

)
