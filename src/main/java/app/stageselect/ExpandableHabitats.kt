/*
 * Joins a habitats item into one string and hands it to ExpandableSection under the habitat title,
 * passing the expanded flag and callback straight through.
 */
package app.stageselect

import androidx.compose.runtime.Composable
import app.species.info.InfoItem
import app.ui.util.resolveComposeText
import insect.identifier.R

/** The habitats, one a line, in an expandable section. */
@Composable
fun ExpandableHabitats(
    item: InfoItem.ExpandableHabitats,
    onExpandedChanged: (Boolean) -> Unit
) {
    // Habitats A and B give "A\nB"; an empty list gives an empty string.
    val text = item.habitats.map { it.resolveComposeText().toString() }.joinToString("\n")
    ExpandableSection(
        titleRes = R.string.habitat_title,
        text = text,
        expanded = item.expanded,
        onExpandedChanged = onExpandedChanged,
    )
}
