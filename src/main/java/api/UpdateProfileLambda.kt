package api

import api.model.response.ProfileResponse
import api.request.UpdateProfileNoAvatarRequest

/**
 * Update without an avatar. The request carries only name and email.
 */
internal class UpdateProfileLambda(
    private val manager: RemoteApiManagerImpl,
    private val profile: UpdateProfileNoAvatarRequest
) : suspend () -> ProfileResponse {

    override suspend fun invoke(): ProfileResponse {
        return manager.apiServiceExplicitNulls.updateProfile(profile)
    }
}
