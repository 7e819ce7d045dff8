/*
 * Holds a display name, an avatar string and a nested profile, all nullable and null when their
 * keys are absent.
 */
package api.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("insect.identifier.core.api.model.response.ProfileResponse")
data class ProfileResponse(
    val name: String?=null,
    val avatar: String?=null,
    val profile: Profile?=null
) {
    /**
     * Nested object carrying only an optional email.
     */
    @Serializable
    @SerialName("insect.identifier.core.api.model.response.ProfileResponse.Profile")
    data class Profile(
        val email: String?=null
    )
}
