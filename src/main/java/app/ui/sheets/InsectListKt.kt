/*
 * Shows the collection's items in a lazy column that fills its space, with 16 dp between rows and
 * 16 dp padding on each side, the bottom padding grown by the navigation bar height.
 * ItemAtIndexContent draws each row and receives the shared onAction.
 */
package app.ui.sheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.collection.ui.CollectionItem
import app.collection.ui.InsectsCollectionActionUi
import insets.rememberNavigationBarHeight

@Composable
fun InsectList(
    modifier: Modifier,
    state: LazyListState,
    items: List<CollectionItem>,
    onAction: (InsectsCollectionActionUi) -> Unit,
) {
    val navigationBarHeight by rememberNavigationBarHeight()
    val spacing = 16.dp
    // Keep the last item clear of the navigation bar.
    val contentPadding = PaddingValues(spacing, spacing, spacing, navigationBarHeight + spacing)
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(spacing),
    ) {
        // Insects are keyed by their id, but every other item gets the same key "Empty", so two
        // non-insect items in one list would give duplicate keys, which the lazy list rejects.
        items(
            count = items.size,
            key = { index -> (items[index] as? CollectionItem.Insect)?.id ?: "Empty" },
        ) { index ->
            ItemAtIndexContent(onAction, items)(this, index)
        }
    }
}
