/*
 * Loads pages of text-search results from SearchRepository, publishes the server's total count to
 * the shared totalCountFlow, and drops items whose serverObjectId is already in seenKeys before
 * calling createPage. A too-short query ends paging at once, without making a request.
 */
package search

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import logging.AppLog
import objectinfo.Member
import app.remote.SearchRepository
import kotlinx.coroutines.flow.MutableStateFlow

class QuerySearchSource(
    private val query: String,
    private val searchRepository: SearchRepository,
    private val totalCountFlow: MutableStateFlow<Int>,
) : BaseSearchSource<Member.ItemInfo, String>(0) {

    private val minQueryLength = 2

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Member.ItemInfo> {
        // isBlank catches whitespace-only queries of any length, and the length check catches
        // single characters. Both return an empty page with no keys and leave totalCountFlow
        // unchanged.
        if (query.isBlank() || query.length < minQueryLength) {
            return LoadResult.Page(emptyList(), null, null)
        }

        val page = params.key ?: pageSize
        var newPageSize = params.loadSize

        // On success, totalCountFlow is set from data.totalCount for every page before repeats are
        // removed, so it follows the server's count rather than the number of items shown.
        searchRepository.searchQuery(
            query = query,
            pageSize = newPageSize,
            page = page,
        ).fold(
            onSuccess = { data ->
                totalCountFlow.value = data.totalCount
                val distinctItems = data.items
                    .filterTo(ArrayList(data.items.size)) { seenKeys.add(it.serverObjectId) }
                val loadedItems = data.items.size
                val distinctSize = distinctItems.size
                if (distinctSize != loadedItems) {
                    // A full server page that lost repeats is reported with loadSize equal to its
                    // distinct count. For example, 20 requested and 20 returned with 4 repeats
                    // gives 16.
                    if (loadedItems >= newPageSize) {
                        newPageSize = distinctSize
                    }
                }

                AppLog.log("page=$page items=${data.items.size} distinctItems=${distinctItems.size} newPageSize=$newPageSize")

                return createPage(
                    items = distinctItems,
                    key = page,
                    loadSize = newPageSize,
                )
            },
            onFailure = { error ->
                return LoadResult.Error(error)
            },
        )
    }
}
