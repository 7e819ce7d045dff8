package api

import api.request.UpdateProfileNoAvatarRequest

/**
 * Update without an avatar. The request carries only email and name.
 */
internal class UpdateProfileLambda(
    private val manager: RemoteApiManagerImpl,
    private val profile: UpdateProfileNoAvatarRequest
) : suspend () -> ProfileUpdateResponse? {

    override suspend fun invoke(): ProfileUpdateResponse? {
        return manager.apiServiceExplicitNulls.updateProfileNoAvatar(profile)
    }
}
