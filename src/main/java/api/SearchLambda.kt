/*
 * Runs a content-group search when invoked, packing the group, offset and limit into one
 * SearchGroupRequest body; the constructor takes offset before limit, so callers must keep that
 * order.
 */
package api

import insect.identifier.core.api.model.enums.InsectPopularGroupData
import api.model.response.SearchResponse
import api.request.SearchGroupRequest

internal class SearchLambda(
    private val manager: RemoteApiManagerImpl,
    private val requestParams: InsectPopularGroupData,
    private val offset: Int,
    private val limit: Int
) : suspend () -> SearchResponse {

    override suspend fun invoke(): SearchResponse {
        return manager.apiService.searchContentGroup(
            body = SearchGroupRequest(requestParams, offset, limit),
        )
    }
}
