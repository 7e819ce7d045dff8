/*
 * Renders an ExpandableControl through ExpandableSection under the monster_render title, like
 * ExpandableGroup but for a different item type.
 */
package app.stageselect

import androidx.compose.runtime.Composable
import app.R
import app.species.info.InfoItem

@Composable
fun ExpandableItem(
    item: InfoItem.ExpandableControl,
    onExpandedChanged: (Boolean) -> Unit
) {
    ExpandableSection(
        titleRes = R.string.monster_render,
        text = item.text,
        expanded = item.expanded,
        onExpandedChanged = onExpandedChanged,
    )
}
