package app.mapper.remote

import core.AuthProvider
import api.model.response.ProfileResponse
import user.model.UserInfo

/**
 * The provider is always UNKNOWN, and the last argument is passed by position as 1.
 */
internal fun ProfileResponse.toObjectInfo(): UserInfo.RealUser = UserInfo.RealUser(
    displayName = name,
    email = profile?.email,
    provider = AuthProvider.UNKNOWN,
    avatarUrl = avatar,
    1,
)
