package app.stageselect

import androidx.compose.runtime.Composable
import app.species.info.InfoItem
import insect.identifier.R

@Composable
fun ExpandablePrevention(
    item: InfoItem.ExpandablePrevention,
    onExpandedChanged: (Boolean) -> Unit
) {
    // Same wiring as ExpandableItem, for an ExpandablePrevention under the prevention title.
    ExpandableSection(
        titleRes = R.string.prevention_title,
        text = item.text,
        expanded = item.expanded,
        onExpandedChanged = onExpandedChanged,
    )
}
