/*
 * Holds an article decoded from JSON, with image ids, text sections and nested content lists, and
 * every field may be null.
 */
package api.model.response

import kotlinx.serialization.Serializable

@Serializable
data class RalvaRixResponse(
    val id: String?,
    val title: String?,
    val cellImageId: String?,
    val fullArticleImageId: String?,
    val introductoryText: String?,
    val mainText: String?,
    val additionalContent: List<AdditionalContentResponse>?,
    val finalText: String?,
    val exploreMore: List<ExploreMoreResponse>?
) {
    /**
     * Each entry is one extra article section with a title, text and image id.
     */
    @Serializable
    data class AdditionalContentResponse(
        val title: String?,
        val text: String?,
        val imageId: String?
    )
}
