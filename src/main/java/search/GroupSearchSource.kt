/*
 * Loads one page of search results for a fixed group from SearchRepository, drops items whose
 * serverObjectId is already recorded in seenKeys, and passes the rest to createPage. A failure
 * becomes LoadResult.Error, and the returns inside fold exit load directly.
 */
package search

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import insect.identifier.core.api.model.enums.InsectPopularGroupData
import logging.AppLog
import objectinfo.Member
import app.remote.SearchRepository

class GroupSearchSource(
    private val group: InsectPopularGroupData,
    private val searchRepository: SearchRepository,
) : BaseSearchSource<Member.ItemInfo, String>(0) {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Member.ItemInfo> {
        // With no key, loading starts at pageSize from the base class.
        val page = params.key ?: pageSize
        var newPageSize = params.loadSize

        searchRepository.searchGroup(
            group = group,
            pageSize = newPageSize,
            page = page
        ).fold(
            onSuccess = { data ->
                val distinctItems = data.items
                    .filterTo(ArrayList(data.items.size)) { seenKeys.add(it.serverObjectId) }

                val loadedItems = data.items.size
                val distinctSize = distinctItems.size
                if (distinctSize != loadedItems) {
                    // Only a page the server filled is shrunk. If 20 are requested and 20 come
                    // back with 3 repeats, loadSize becomes 17; if 15 come back with 2 repeats,
                    // loadSize stays 20.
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
