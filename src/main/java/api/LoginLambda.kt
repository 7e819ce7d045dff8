package api

import api.model.response.LoginResponse
import api.request.LoginRequest

/**
 * Exchanges the sign-in ID token at account/login. The API token it returns is not stored here.
 */
internal class LoginLambda(
    private val manager: RemoteApiManagerImpl,
    private val firebaseToken: String
) : suspend () -> LoginResponse {

    override suspend fun invoke(): LoginResponse {
        return manager.apiServiceExplicitNulls.login(LoginRequest(firebaseToken))
    }
}
