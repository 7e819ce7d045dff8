package api

import api.model.InsectPopularGroup
import api.request.SearchGroupRequest

/**
 * The constructor takes offset before limit, the same order SearchGroupRequest receives them.
 */
internal class SearchLambda(
    private val manager: RemoteApiManagerImpl,
    private val requestParams: InsectPopularGroup,
    private val offset: Int,
    private val limit: Int
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return manager.apiService.searchContent(
            searchCommand = SearchGroupRequest(requestParams, offset, limit),
        )
    }
}
