/*
 * Serializable login request wrapping a single required fbToken string.
 */
package api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable @SerialName("insect.identifier.core.api.model.request.LoginRequest") data class LoginRequest(val fbToken: String)
