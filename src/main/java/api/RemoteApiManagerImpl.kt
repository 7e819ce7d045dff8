/*
 * Implements RemoteApiManager by turning each call into a one-shot request object built with this
 * manager, then running it through runApiCall or execute(false); execute hands back an ApiResult,
 * as the updateProfile signatures show. The token controller is shared state: tokenController
 * exposes it for the Holder contract, logout clears it and updateAuthorizationToken refreshes it,
 * and none of these three sends a request itself. Two services are held: SearchLambda uses
 * apiService, while the profile-update, collection-upload and profile-delete paths shown use
 * apiServiceExplicitNulls.
 */
package api

import api.data.ApiResult
import api.model.response.ProfileResponse
import api.request.InsightRequest
import api.request.CollectionRequest
import api.request.ProfileRequest
import api.request.UpdateProfileNoAvatarRequest
import api.request.UpdateProfileRequest
import api.request.WikiRefRequest
import app.network.api.AggregateApi
import app.network.api.ProfileAndCollectionsApi
import app.token.TokenUpdateController
import api.token.runApiCall
import insect.identifier.core.api.model.enums.InsectPopularGroupData

class RemoteApiManagerImpl(
    val tokenUpdateController: TokenUpdateController,
    val apiService: AggregateApi,
    val apiServiceExplicitNulls: ProfileAndCollectionsApi
) : RemoteApiManager,
    TokenUpdateController.Holder {
    /**
     * Returns the same controller passed in, so anything reached through Holder sees the token
     * state this manager clears and refreshes.
     */
    override fun tokenController() = tokenUpdateController

    /**
     * login and saveSettings go through runApiCall, without the API token. The other calls use
     * execute(false).
     */
    override suspend fun login(firebaseToken: String) = runApiCall {
        LoginLambda(this, firebaseToken).invoke()
    }

    override suspend fun updateProfile(
        email: String?,
        name: String?,
        avatar: String?
    ): ApiResult<ProfileResponse> {
        // Null arguments stay null in the request, and email is nested inside ProfileRequest
        // rather than set at the top level.
        val request = UpdateProfileRequest(
            name = name,
            avatar = avatar,
            profile = ProfileRequest(email = email),
        )
        return execute(false) {
            return@execute UpdateProfileResultLambda(this, request).invoke()
        }
    }

    /**
     * Parameters arrive as limit, then offset, but SearchLambda takes offset first; for example
     * fetchFeedback(g, 20, 40) sends offset 40 and limit 20.
     */
    override suspend fun fetchFeedback(
        group: InsectPopularGroupData, limit: Int, offset: Int
    ) = execute(false) {
        SearchLambda(this, group, offset, limit).invoke()
    }

    override suspend fun fetchList(
        query: String,
        offset: Int,
        limit: Int
    ) = execute(false) {
        // The offset is sent as the request's page and the limit as its page size.
        SearchLambda2(this, query, offset, limit).invoke()
    }

    /**
     * Delegates to RecentHistoryLambda with the optional after value and returns its response as
     * is.
     */
    override suspend fun deleteAccount(after: Long?) = execute(false) {
        val response = RecentHistoryLambda(this, after).invoke()
        return@execute response
    }

    /**
     * Only clears the stored token through the controller; no request is sent.
     */
    override suspend fun logout() {
        tokenUpdateController.clearToken()
    }

    override suspend fun getUser(
        ts: String?
    ) = execute(false) {
        return@execute GetCollectionsLambda(this, ts).invoke()
    }

    /**
     * Only the ts field of the collections response is returned, not the collections themselves.
     */
    override suspend fun uploadBatch(
        collections: List<CollectionRequest>
    ) = execute(false) {
        return@execute UpdateCollectionsLambda(this, collections).invoke().ts
    }

    /**
     * This overload has no avatar and uses UpdateProfileNoAvatarRequest instead of
     * UpdateProfileRequest.
     */
    override suspend fun updateProfile(
        email: String?,
        name: String?
    ): ApiResult<ProfileResponse> {
        // Arguments are positional: name first, then email wrapped in ProfileRequest.
        val profile = UpdateProfileNoAvatarRequest(name, ProfileRequest(email))
        return execute(false) {
            return@execute UpdateProfileLambda(this, profile).invoke()
        }
    }

    override suspend fun saveSettings(
        request: InsightRequest
    ) = runApiCall {
        return@runApiCall InsightLambda(this, request).invoke()
    }

    override suspend fun updateAuthorizationToken(
        forceUpdate: Boolean
    ) {
        // forceUpdate is passed straight through; whether a refresh happens is left to the
        // controller.
        tokenUpdateController.updateIfNeeded(forceUpdate)
    }

    override suspend fun getProfile() = execute(false) {
        return@execute GetProfileLambda(this).invoke()
    }

    /**
     * Calls the service directly instead of through a lambda object, so its result is what execute
     * receives.
     */
    override suspend fun deleteProfile() = execute(false) {
        apiServiceExplicitNulls.deleteProfile()
    }

    override suspend fun submitSample(request: WikiRefRequest) = execute(false) {
        GetObjectWikiRefLambda(this, request).invoke()
    }

    override suspend fun syncData() = execute(false) {
        ExploreContentLambda(this).invoke()
    }

    override suspend fun getSubscription() = execute(false) {
        CollectionsDataLambda(this).invoke()
    }
}
