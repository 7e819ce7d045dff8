/*
 * Renders one impact tag as a padded, medium-weight label whose colour is picked by the tag's
 * positive flag.
 */
package app.stageselect

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.species.info.ImpactTagUi
import app.ui.util.resolveComposeText

/** The text of an impact tag: green for a positive tag, red otherwise. */
@Composable
fun TextLabelContent(tag: ImpactTagUi) {
    // Only text and its inner padding are drawn here, so any chip background comes from the
    // caller; positive false selects the red colour.
    Text(
        text = tag.name.resolveComposeText().toString(),
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
        color = if (tag.positive) Color(0xFF4F9F65) else Color(0xFFE33B54),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
    )
}
