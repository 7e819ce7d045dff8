/*
 * Draws a feed text item as full-width 16.sp text in a fixed dark color, with 4.dp of padding
 * above and below.
 */
package app.ui.content

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import feed.InsightItem

@Composable
fun renderText(content: InsightItem.TextItem) {
    Text(
        text = content.text,
        Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
        , color = Color(0xFF232126), fontSize = 16.sp
    )
}
