package search

import P2.z0_2
import catalog.SearchGroup
import logging.AppLog
import model.Member
import app.remote.SearchRepository

class GroupSearchSource(
    private val group: SearchGroup,
    private val searchRepository: SearchRepository,
) : BaseSearchSource<Member.ItemInfo, String>(0) {

    override suspend fun b(params: z0_2.a_2<Int>): z0_2.b_2<Int, Member.ItemInfo> {
        // Without a key the first load starts at pageSize, which is 0 here.
        val page = params.a() ?: pageSize
        var newPageSize = params.a

        searchRepository.searchGroup(
            group = group,
            pageSize = newPageSize,
            page = page
        ).fold(
            onSuccess = { data ->
                val distinctItems = data.items
                    .filterTo(ArrayList(data.items.size)) { seenKeys.add(it.id) }

                val loadedItems = data.items.size
                val distinctSize = distinctItems.size
                if (distinctSize != loadedItems) {
                    // When a full page loses duplicates, loadSize drops to the distinct count so
                    // createPage still offers a next key. For example, 20 loaded and 3 already
                    // seen leaves 17 kept, with loadSize 17.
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
