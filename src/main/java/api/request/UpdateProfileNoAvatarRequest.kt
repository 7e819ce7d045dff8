package api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both properties are nullable but have no defaults. Each key must still be present in the input,
 * even when its value is null. Encoding always writes both elements, nulls included.
 */
@Serializable @SerialName("insect.identifier.core.api.model.request.UpdateProfileNoAvatarRequest")
data class UpdateProfileNoAvatarRequest(
    /** name => String?|null */
    @SerialName("name") val name: String?,
    @SerialName("profile") val profile: ProfileRequest?
)
