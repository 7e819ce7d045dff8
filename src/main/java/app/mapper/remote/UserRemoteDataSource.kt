/*
 * Fetches the user's profile from the remote API and converts it; a null body or a failed
 * conversion becomes a failed Result.
 */
package app.mapper.remote

import api.RemoteApiManager
import dsl.result.toSerializable
import user.model.UserInfo

class UserRemoteDataSource(
    private val remoteApiManager: RemoteApiManager,
) : SpeciesDao {
    override suspend fun fetchProfile(): Result<UserInfo> =
        remoteApiManager.getProfile().toSerializable().mapCatching { requireNotNull(it).toObjectInfo() }
}
