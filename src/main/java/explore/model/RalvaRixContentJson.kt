package explore.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is non-null, but all nine elements are required on decode, including the nullable ones.
 */
@Serializable
@SerialName("insect.identifier.features.explore.data.datasource.local.detailed.model.RalvaRixContentJson")
internal data class RalvaRixContentJson(
    val id: String,
    val title: String?,
    val cellImageId: String?,
    val fullArticleImageId: String?,
    val introductoryText: String?,
    val mainText: String?,
    val additionalContent: List<AdditionalContentJson>?,
    val finalText: String?,
    val exploreMore: List<ExploreMoreContentJson>?,
) {
    /**
     * All three properties are nullable, yet all three are required on decode.
     */
    @Serializable
    @SerialName("insect.identifier.features.explore.data.datasource.local.detailed.model.RalvaRixContentJson.AdditionalContentJson")
    data class AdditionalContentJson(
        val title: String?,
        val text: String?,
        val imageId: String?,
    )
}
