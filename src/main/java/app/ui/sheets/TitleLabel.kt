/*
 * Shows the collection title followed by its item count in brackets, for example "Beetles (12)",
 * in white 24sp text that wraps to at most two lines before ending in an ellipsis.
 */
package app.ui.sheets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.preview.model.PreviewSource

@Composable
fun TitleLabel(
    title: String,
    source: PreviewSource,
) {
    Text(
        text = "$title (${source.count})",
        modifier = Modifier.fillMaxWidth(),
        color = Color.White,
        fontSize = 24.sp,
        fontWeight = FontWeight.Medium,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}
