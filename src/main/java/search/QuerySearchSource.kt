package search

import P2.z0_2
import logging.AppLog
import model.Member
import app.remote.SearchRepository
import ve.k0_2

class QuerySearchSource(
    private val query: String,
    private val searchRepository: SearchRepository,
    private val totalCountFlow: k0_2<Int>,
) : BaseSearchSource<Member.ItemInfo, String>(0) {

    private val minQueryLength = 2

    override suspend fun b(params: z0_2.a_2<Int>): z0_2.b_2<Int, Member.ItemInfo> {
        // Blank or one-character queries get an empty page with no keys, and the repository is
        // never called.
        if (query.isBlank() || query.length < minQueryLength) {
            return z0_2.b_2.b_3(emptyList(), null, null)
        }

        // Without a key the first load starts at pageSize, which is 0 here.
        val page = params.a() ?: pageSize
        var newPageSize = params.a

        searchRepository.searchQuery(
            query = query,
            pageSize = newPageSize,
            page = page,
        ).fold(
            onSuccess = { data ->
                totalCountFlow.value = data.totalCount
                val distinctItems = data.items
                    .filterTo(ArrayList(data.items.size)) { seenKeys.add(it.id) }
                val loadedItems = data.items.size
                val distinctSize = distinctItems.size
                if (distinctSize != loadedItems) {
                    // Shrinking loadSize to the distinct count keeps paging going after duplicates
                    // are dropped. For example, 20 loaded and 2 repeats gives 18 items and
                    // loadSize 18.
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
                return z0_2.b_2.a_2(error)
            },
        )
    }
}
