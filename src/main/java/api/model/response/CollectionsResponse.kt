/*
 * Top-level envelope; data and ts default to null, so either key may be absent.
 */
package api.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CollectionsResponse(
    @SerialName("data")
    val data: CollectionsDataResponse? = null,
    @SerialName("ts")
    val ts: String? = null,
)
