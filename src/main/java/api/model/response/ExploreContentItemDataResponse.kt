/*
 * Holds one explore content entry decoded from JSON by kotlinx.serialization, and every field may
 * be null.
 */
package api.model.response

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.time.Instant

/**
 * The date field needs an Instant serializer registered as contextual in the Json module.
 */
@Serializable
data class ExploreContentItemDataResponse(
    @Contextual
    val date: Instant?,
    val image: String?,
    @SerialName("tagIdentifier")
    val tag: String?,
    val title: String?,
    @SerialName("video_youtube_id")
    val videoId: String?
)
