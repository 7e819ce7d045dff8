package explore.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Content type as stored in the cached article JSON.
 */
@Serializable
@SerialName("insect.identifier.features.explore.data.datasource.local.detailed.model.ExploreContentTypeJson")
enum class SerializedContentType {
    @SerialName("blog_video")
    BLOG_VIDEO,

    @SerialName("daily_insight")
    DAILY_INSIGHT,
}
