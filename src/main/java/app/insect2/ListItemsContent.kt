/*
 * Fills a lazy list from paged search results, with one InsectItem row per loaded item. It is a
 * function object used as list content. After the rows it adds one extra item when a finished
 * search reports zero results.
 */
package app.insect2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import search.ui.SearchInsectInfoUi
import search.ui.SearchResult

class ListItemsContent(
    private val lazyPagingItems: LazyPagingItems<SearchInsectInfoUi>,
    private val loadState: SearchResult,
    private val onItemClick: (SearchInsectInfoUi) -> Unit
) : (LazyListScope) -> Unit {
    /**
     * The item count includes positions not yet loaded; for those, lazyPagingItems[index] returns
     * null and no row is drawn.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        // Keys come from item.serverObjectId and must be unique; null placeholders render nothing.
        lazyListScope.items(
            count = lazyPagingItems.itemCount,
            key = lazyPagingItems.itemKey { item -> item.serverObjectId }
        ) { index ->
            lazyPagingItems[index]?.let { item ->
                InsectItem(
                    item = item,
                    onClick = { onItemClick(item) }
                )
            }
        }
        // The empty-result card shows only when the query found nothing.
        if (loadState is SearchResult.Results && loadState.totalCount == 0) {
            // This is added after all rows. A Results state with totalCount 3 adds nothing; any
            // other SearchResult subtype also adds nothing.
            lazyListScope.item(content = ItemSpacerLambdas.itemSpacerLambda)
        }
    }
}
