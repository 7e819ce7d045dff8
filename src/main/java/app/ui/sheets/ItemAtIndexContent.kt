/*
 * Renders one list entry by position. Empty becomes EmptyState and Insect becomes
 * SwipeToDismissItem with onAction, and each is given the scope's animateItem modifier.
 */
package app.ui.sheets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.collection.ui.CollectionItem
import app.collection.ui.InsectsCollectionActionUi

class ItemAtIndexContent(
    val onAction: (InsectsCollectionActionUi) -> Unit,
    val items: List<CollectionItem>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must be within items, or the lookup throws.
        when (val item = items[index]) {
            CollectionItem.Empty -> EmptyState(with(scope) { Modifier.animateItem() })
            is CollectionItem.Insect -> SwipeToDismissItem(with(scope) { Modifier.animateItem() }, item, onAction)
        }
    }
}
