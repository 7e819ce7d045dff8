package app.mapper.remote

import account.AuthProvider
import api.model.response.ProfileResponse
import user.model.UserInfo

/**
 * The server keeps no provider, so it is ANONYMOUS here; the stored user keeps its own.
 */
internal fun ProfileResponse.toObjectInfo(): UserInfo.RealUser = UserInfo.RealUser(
    displayName = name,
    email = profile?.email,
    provider = AuthProvider.ANONYMOUS,
    avatarUrl = avatar,
)
