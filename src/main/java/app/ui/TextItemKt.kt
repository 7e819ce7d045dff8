/*
 * Draws a date header of the history list as small, secondary-coloured text spanning the full
 * width.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.util.resolveComposeText
import app.ui.headers.ColorPalette
import history.HistoryItem

@Composable
fun TextItem(item: HistoryItem.DateHeader) {
    // Resolves the date inside composition through resolveComposeText. LazyListLambda builds this
    // item's key from the same date through resolveText and a Context instead.
    Text(
        text = item.date.resolveComposeText().toString(),
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 8.dp,
                bottom = 8.dp,
                start = 16.dp,
                end = 16.dp
            ),
        color = ColorPalette.textSecondary,
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal
    )
}
