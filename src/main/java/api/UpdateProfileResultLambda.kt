/*
 * Wraps one profile update for RemoteApiManagerImpl; invoking it returns the service's
 * ProfileResponse for the request captured at construction.
 */
package api

import api.model.response.ProfileResponse
import api.request.UpdateProfileRequest

internal class UpdateProfileResultLambda(
    private val manager: RemoteApiManagerImpl,
    private val profileRequest: UpdateProfileRequest
) : suspend () -> ProfileResponse {

    /**
     * Sends the full request, avatar included, through apiServiceExplicitNulls.
     */
    override suspend fun invoke(): ProfileResponse {
        return manager.apiServiceExplicitNulls.updateProfileAvatar(profileRequest)
    }
}
