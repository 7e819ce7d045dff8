/*
 * Serializable wrapper around a list of explore content item responses, stored under the explicit
 * serial name given below.
 */
package explore.data

import api.model.response.ExploreContentItemResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("insect.identifier.features.explore.data.datasource.local.cached.model.ExploreContentJson")
internal data class ExploreContentJson(
    val items: List<ExploreContentItemResponse>,
)
