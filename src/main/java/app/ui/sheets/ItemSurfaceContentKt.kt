/*
 * Adds a checkbox to an insect's row only while the item is in selection mode, and adds nothing
 * otherwise.
 */
package app.ui.sheets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import app.collection.ui.CollectionItem
import app.collection.ui.InsectsCollectionActionUi
import app.ui.headers.ColorPalette

@Composable
fun RowScope.ItemSurfaceContent(
    onAction: (InsectsCollectionActionUi) -> Unit,
    item: CollectionItem.Insect,
) {
    if (item.isSelectionMode) {
        // The box shows isSelected, and a tap sends ToggleSelection while ignoring the new value,
        // so the action handler decides the new state.
        Checkbox(
            checked = item.isSelected,
            onCheckedChange = { onAction(InsectsCollectionActionUi.ToggleSelection(item)) },
            colors = CheckboxDefaults.colors(checkedColor = ColorPalette.primary),
        )
    }
}
