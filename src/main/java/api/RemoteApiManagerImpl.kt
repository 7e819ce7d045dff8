package api

import api.data.ApiResult
import api.data.InsightRequest
import api.model.InsectPopularGroup
import api.request.ProfileRequest
import api.request.UpdateProfileNoAvatarRequest
import api.request.UpdateProfileRequest
import api.request.WikiRefRequest
import app.network.api.AggregateApi
import app.network.api.ProfileAndCollectionsApi
import app.token.TokenUpdateController
import api.token.runApiCall
import java.util.ArrayList

/**
 * Each method builds a one-shot lambda bound to this manager, and that lambda reaches the services
 * held here.
 */
class RemoteApiManagerImpl(
    val tokenUpdateController: TokenUpdateController,
    val apiService: AggregateApi,
    val apiServiceExplicitNulls: ProfileAndCollectionsApi
) : RemoteApiManager,
    TokenUpdateController.Holder {
    override fun tokenController() = tokenUpdateController

    /**
     * login and fetchInsight go through runApiCall. The other calls use execute(false).
     */
    override suspend fun login(email: String) = runApiCall {
        LoginLambda(this, email).invoke()
    }

    override suspend fun updateProfile(
        email: String?,
        name: String?,
        password: String?
    ): ApiResult<ProfileUpdateResponse?> {
        val request = UpdateProfileRequest(
            email = email,
            profile = ProfileRequest(name = name),
            password = password,
        )
        return execute(false) {
            return@execute UpdateProfileResultLambda(this, request).invoke()
        }
    }

    /**
     * Receives limit before offset but passes offset before limit to SearchLambda. Keep this swap
     * when editing either signature.
     */
    override suspend fun search(
        requestParams: InsectPopularGroup, limit: Int, offset: Int
    ) = execute(false) {
        SearchLambda(this, requestParams, offset, limit).invoke()
    }

    override suspend fun searchList(
        word: String,
        offset: Int,
        limit: Int
    ) = execute(false) {
        // SearchGroupLambda takes limit before offset, the reverse of this method's own parameter
        // order.
        SearchGroupLambda(this, word, limit, offset).invoke()
    }

    override suspend fun deleteAccount(accountUuid: Long?) = execute(false) {
        val response = DeleteAccountLambda(this, accountUuid).invoke()
        return@execute response
    }

    /**
     * Logout only clears the stored token, and no request is sent.
     */
    override suspend fun logout() {
        tokenUpdateController.clearToken()
    }

    override suspend fun fetchCollections(
        accountUuid: String?
    ) = execute(false) {
        return@execute GetCollectionsLambda(this, accountUuid).invoke()
    }

    override suspend fun updateCollections(
        collections: ArrayList<*>
    ) = execute(false) {
        return@execute UpdateCollectionsLambda(this, collections).invoke()
    }

    /**
     * This overload has no password and uses UpdateProfileNoAvatarRequest instead of
     * UpdateProfileRequest.
     */
    override suspend fun updateProfile(
        email: String?,
        name: String?
    ): ApiResult<ProfileUpdateResponse?> {
        val profile = UpdateProfileNoAvatarRequest(email, ProfileRequest(name))
        return execute(false) {
            return@execute UpdateProfileLambda(this, profile).invoke()
        }
    }

    override suspend fun fetchInsight(
        request: InsightRequest
    ) = runApiCall {
        return@runApiCall InsightLambda(this, request).invoke()
    }

    /**
     * forceUpdate is passed straight to the controller, which decides whether a refresh happens.
     */
    override suspend fun updateAuthorizationToken(
        forceUpdate: Boolean
    ) {
        tokenUpdateController.updateIfNeeded(forceUpdate)
    }

    override suspend fun getUser() = execute(false) {
        return@execute GetProfileLambda(this).invoke()
    }

    override suspend fun submitSample(examplePath: WikiRefRequest) = execute(false) {
        GetObjectWikiRefLambda(this, examplePath).invoke()
    }

    override suspend fun fetchExploreContent() = execute(false) {
        ExploreContentLambda(this).invoke()
    }

    override suspend fun fetchCollectionsData() = execute(false) {
        CollectionsDataLambda(this).invoke()
    }

    override suspend fun fetchList() = execute(false) {
        FetchListLambda(this).invoke()
    }
}
