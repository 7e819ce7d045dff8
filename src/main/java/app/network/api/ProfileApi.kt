/*
 * Declares the account endpoints as suspend Retrofit calls: login, and reading, updating and
 * deleting the profile.
 */
package app.network.api

import api.model.response.ProfileResponse
import api.model.response.LoginResponse
import api.request.LoginRequest
import api.request.UpdateProfileNoAvatarRequest
import api.request.UpdateProfileRequest
import markers.Tracked
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST

interface ProfileApi {
    @POST("/account/login")
    @Tracked
    suspend fun login(
        @Body body: LoginRequest
    ): LoginResponse

    /**
     * Both update methods post to the same path and differ only in body type,
     * UpdateProfileNoAvatarRequest here and UpdateProfileRequest below.
     */
    @POST("/account/profile")
    suspend fun updateProfile(
        @Body body: UpdateProfileNoAvatarRequest
    ): ProfileResponse

    @POST("/account/profile")
    suspend fun updateProfileAvatar(
        @Body body: UpdateProfileRequest
    ): ProfileResponse

    @GET("/account/profile")
    suspend fun fetchProfile(): ProfileResponse

    /**
     * The method has no return type, so no response body is read; a non-2xx status still throws an
     * HttpException from the suspend call.
     */
    @DELETE("/account/profile")
    suspend fun deleteProfile()
}
