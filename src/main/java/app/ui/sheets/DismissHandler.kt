/*
 * A function object for swipe-to-dismiss state changes. Only DismissedToStart sends a DeleteItem
 * action for the bound insect to onDismiss. Every other DismissValue is ignored.
 */
package app.ui.sheets

import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import app.collection.ui.CollectionItem
import app.collection.ui.InsectsCollectionActionUi

@OptIn(ExperimentalMaterialApi::class)
class DismissHandler(
    private val onDismiss: (InsectsCollectionActionUi) -> Unit,
    private val target: CollectionItem.Insect
) : (DismissValue) -> Unit {
    override operator fun invoke(value: DismissValue) {
        if (value == DismissValue.DismissedToStart) {
            onDismiss(InsectsCollectionActionUi.DeleteItem(target))
        }
    }
}
