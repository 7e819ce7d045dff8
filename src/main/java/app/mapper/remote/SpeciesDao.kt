package app.mapper.remote

import user.model.UserInfo

/**
 * The user's profile on the server.
 */
interface SpeciesDao {
    suspend fun fetchProfile(): Result<UserInfo>
}
