package api

import api.data.ApiResult
import api.model.response.CollectionResponse
import api.model.response.CollectionsDataResponse
import api.model.response.ExploreContentItemResponse
import api.model.response.LoginResponse
import api.model.response.ProfileResponse
import api.model.response.RalvaRixResponse
import api.model.response.RecognitionHistoryResponse
import api.model.response.SearchResponse
import api.model.response.WikiRefItemResponse
import api.request.CollectionRequest
import api.request.InsightRequest
import api.request.WikiRefRequest
import insect.identifier.core.api.model.enums.InsectPopularGroupData

/**
 * Account, content, history and collection calls. The method names are the ones the data sources
 * call.
 */
interface RemoteApiManager {
    /** Exchanges a sign-in ID token for an API token, without storing it. */
    suspend fun login(firebaseToken: String): ApiResult<LoginResponse>

    /** Clears the stored API token; no request is sent. */
    suspend fun logout()

    /** UpdateAuthorizationTokenContinuation re-enters this method with forceUpdate set to false. */
    suspend fun updateAuthorizationToken(forceUpdate: Boolean)

    /**
     * Search within an insect group. fetchFeedback and fetchList take two int arguments, in the
     * order each one's parameters name them.
     */
    suspend fun fetchFeedback(group: InsectPopularGroupData, limit: Int, offset: Int): ApiResult<SearchResponse>

    /** Search by name. */
    suspend fun fetchList(query: String, offset: Int, limit: Int): ApiResult<SearchResponse>

    /** Recognition history entries uploaded after the given timestamp, or all when it is null. */
    suspend fun deleteAccount(after: Long?): ApiResult<List<RecognitionHistoryResponse>>

    /** One explore article (RalvaRix), read from the URL in the request. */
    suspend fun saveSettings(request: InsightRequest): ApiResult<RalvaRixResponse>

    /** The explore feed. */
    suspend fun syncData(): ApiResult<List<ExploreContentItemResponse>>

    /** Wiki references for the requested object ids. */
    suspend fun submitSample(request: WikiRefRequest): ApiResult<List<WikiRefItemResponse>>

    /** Uploads the collections and gives the server's new sync timestamp. */
    suspend fun uploadBatch(collections: List<CollectionRequest>): ApiResult<String?>

    /** Collections changed since ts (all when ts is null), with the server's sync timestamp. */
    suspend fun getUser(ts: String?): ApiResult<Pair<List<CollectionResponse>?, String?>>

    /** All collections of the account. */
    suspend fun getSubscription(): ApiResult<CollectionsDataResponse?>

    suspend fun getProfile(): ApiResult<ProfileResponse>

    /** Deletes the account on the server. */
    suspend fun deleteProfile(): ApiResult<Unit>

    suspend fun updateProfile(email: String?, name: String?): ApiResult<ProfileResponse>

    suspend fun updateProfile(email: String?, name: String?, avatar: String?): ApiResult<ProfileResponse>
}
