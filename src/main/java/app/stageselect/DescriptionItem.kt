/*
 * Renders one description entry of an info list as full-width body text, resolving the item's text
 * first.
 */
package app.stageselect

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.species.info.InfoItem
import app.ui.headers.ColorPalette
import app.ui.util.resolveComposeText

/** A paragraph of the article text. */
@Composable
fun Description(item: InfoItem.TextItem.DescriptionItem) {
    // The resolved text becomes a plain String, so this Text's colour, 16 sp size and 22 sp line
    // height apply to all of it.
    Text(
        text = item.text.resolveComposeText().toString(),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        color = ColorPalette.textPrimary,
        fontSize = 16.sp,
        lineHeight = 22.sp,
    )
}
