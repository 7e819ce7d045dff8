/*
 * Renders one header entry of an info list as a full-width, 20 sp semibold title in the palette's
 * title colour.
 */
package app.stageselect

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.species.info.InfoItem
import app.ui.headers.ColorPalette
import app.ui.util.resolveComposeText

/** A section header of the article text. */
@Composable
fun Header(item: InfoItem.TextItem.HeaderItem) {
    // The text is resolved and turned into a String the same way as in Description, with the same
    // 16 dp side padding; only size, weight and colour differ.
    Text(
        text = item.text.resolveComposeText().toString(),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        color = ColorPalette.titleColor,
        fontSize = 20.sp,
        fontWeight = FontWeight.SemiBold,
    )
}
