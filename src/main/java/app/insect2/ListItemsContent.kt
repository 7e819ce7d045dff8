package app.insect2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import app.insect2.SearchItemRenderer
import search.ui.ErrorStateOwner

class ListItemsContent(
    private val lazyPagingItems: LazyPagingItems<app.search.Item>,
    private val loadState: ErrorStateOwner,
    private val onItemClick: (app.search.Item) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Keys come from item.id and must be unique; null placeholders render nothing.
        lazyListScope.items(
            count = lazyPagingItems.itemCount,
            key = lazyPagingItems.itemKey { item -> item.id }
        ) { index ->
            lazyPagingItems[index]?.let { item ->
                SearchItemRenderer(
                    item = item,
                    onItemClick = onItemClick
                )
            }
        }
        // The footer shows only while the owner is loading with a count of zero.
        if (loadState is ErrorStateOwner.Loading && loadState.count == 0) {
            lazyListScope.item { FillIconFooter() }
        }
    }
}
