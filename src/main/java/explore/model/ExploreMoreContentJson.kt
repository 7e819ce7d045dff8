package explore.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both elements are required on decode.
 */
@Serializable
@SerialName("insect.identifier.features.explore.data.datasource.local.detailed.model.ExploreMoreContentJson")
internal data class ExploreMoreContentJson(
    val contentId: String,
    val contentType: SerializedContentType,
)
