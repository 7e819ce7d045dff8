/*
 * Fills a lazy list with history items. It keys each item through LazyListLambda and shows date
 * headers as TextItem and identifications as ItemCard wired to the click callback.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import history.HistoryItem

class LazyListContent(
    val items: List<HistoryItem>,
    val context: Context,
    val onItemClick: (HistoryItem) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Using the item's class as the content type lets the list reuse compositions only between
        // items of the same kind.
        scope.items(
            items = items,
            key = LazyListLambda(context),
            contentType = { item -> item::class },
        ) { item ->
            when (item) {
                is HistoryItem.DateHeader -> TextItem(item)
                is HistoryItem.Identification -> ItemCard(item) { onItemClick(item) }
            }
        }
    }
}
