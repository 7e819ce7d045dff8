/*
 * Serializable image bytes with a name and media type. It is a plain class, not a data class, so
 * instances compare by reference.
 */
package api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("insect.identifier.core.api.model.request.CompressedImageRequest")
class CompressedImageRequest(
    val data: ByteArray,
    val name: String,
    val mediaType: String
)
