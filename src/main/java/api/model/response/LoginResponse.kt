package api.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields are non-null and both keys are required in the input.
 */
@Serializable @SerialName("insect.identifier.core.api.model.response.LoginResponse")
data class LoginResponse(
    val token: String,
    val exp: Long,
)
