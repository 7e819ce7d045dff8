/*
 * Fills a lazy grid with one CategoryButton for each given category. The class is a function
 * object, so CategoryGrid can pass it as the grid's content.
 */
package app.insect2

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.ui.Modifier
import app.purchase.PurchaseType

class GridItemsContent (
    private val categories : List<PurchaseType>,
    private val modifier: Modifier,
    private val onItemClick: (PurchaseType) -> Unit
) : (LazyGridScope) -> Unit {
    override fun invoke(lazyGridScope: LazyGridScope) {
        // Keys are enum names, which are unique, so each button keeps its identity when the list
        // changes. The click handler passes that button's own category to onItemClick.
        lazyGridScope.items(
            items = categories,
            key = { category -> category.name }
        ) { category ->
            CategoryButton(
                modifier = modifier,
                category = category,
                onClick = { onItemClick(category) }
            )
        }
    }
}
