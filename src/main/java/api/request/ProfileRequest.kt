/*
 * Serializable request with one nullable email, whose key is required when decoding.
 */
package api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable @SerialName("insect.identifier.core.api.model.request.ProfileRequest") data class ProfileRequest(
    val email: String?,
)
