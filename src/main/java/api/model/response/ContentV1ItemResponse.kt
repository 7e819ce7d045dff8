/*
 * Decodes one content item with a header and a text, both accepting null.
 */
package api.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContentV1ItemResponse(
    @SerialName("header")
    val header: String?,
    @SerialName("text")
    val text: String?,
)
