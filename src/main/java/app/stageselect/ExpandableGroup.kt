/*
 * Renders an ExpandableDescription as an ExpandableSection titled with the monster_quest string.
 */
package app.stageselect

import androidx.compose.runtime.Composable
import app.R
import app.species.info.InfoItem

// ---------------- Expandable item ----------------

@Composable
fun ExpandableGroup(
    item: InfoItem.ExpandableDescription,
    onExpandedChanged: (Boolean) -> Unit
) {
    // The expanded state is read from the item, and toggles leave only through the callback.
    ExpandableSection(
        titleRes = R.string.monster_quest,
        text = item.text,
        expanded = item.expanded,
        onExpandedChanged = onExpandedChanged,
    )
}
