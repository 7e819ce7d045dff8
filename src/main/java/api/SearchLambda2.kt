/*
 * Invoking it sends one paged content search built from the stored query, page and page size.
 */
package api

import api.request.SearchRequest

internal class SearchLambda2(
    private val manager: RemoteApiManagerImpl,
    private val query: String,
    private val page: Int,
    private val pageSize: Int,
) {
    /**
     * pageSize goes into the request as its limit.
     */
    suspend operator fun invoke() = manager.apiService.searchContent(
        SearchRequest(query = query, page = page, limit = pageSize)
    )
}
