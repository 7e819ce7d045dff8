/*
 * Serializable optional date, video id, image and title, where every field defaults to null.
 */
package app.database.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("insect.identifier.core.database.model.ExploreContentDynamicDataDb")
data class ExploreContentDynamicDataDb(
    val date: String? = null,
    val videoId: String? = null,
    val image: String? = null,
    val title: String? = null,
)
