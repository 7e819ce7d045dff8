package api.model.response

import api.model.enums.ExploreContentType
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Pairs an explore content id with its type. Both values may be null, but both keys must appear in
 * the input.
 */
@Serializable @SerialName("insect.identifier.core.api.model.response.ExploreMoreResponse")
data class ExploreMoreResponse(
    val contentId: String?,
    @Contextual val contentType: ExploreContentType?,
)
