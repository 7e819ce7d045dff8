package api

import api.request.UpdateProfileRequest

internal class UpdateProfileResultLambda(
    private val manager: RemoteApiManagerImpl,
    private val profileRequest: UpdateProfileRequest
) : suspend () -> ProfileUpdateResponse? {

    /**
     * Sends the full request, password included, through apiServiceExplicitNulls.
     */
    override suspend fun invoke(): ProfileUpdateResponse? {
        return manager.apiServiceExplicitNulls.updateProfile(profileRequest)
    }
}
