package api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three keys are required on decode, even when their value is null; encoding always writes
 * all three.
 */
@Serializable @SerialName("insect.identifier.core.api.model.request.UpdateProfileRequest")
data class UpdateProfileRequest(
		val name: String?,
		val avatar: String?,
		val profile: ProfileRequest?,
)
