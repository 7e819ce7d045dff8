/*
 * Shows an info item's name as a large centred heading and, when one is set, its group name in
 * smaller italic text beneath it.
 */
package app.stageselect

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.species.info.InfoItem
import androidx.compose.ui.unit.sp
import app.ui.headers.ColorPalette
import app.ui.util.resolveComposeText
import app.insect.UiText

@Composable
fun ShowDetailRow(item: InfoItem.ObjectInResultNameItem) {
    // Horizontal centring here places the group line under the heading, and textAlign on the name
    // also centres its own wrapped lines.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Item Name
        Text(
            text = item.name,
            color = ColorPalette.textSecondary,
            fontSize = 24.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )

        // Group Name (optional)
        if (item.groupName != UiText.Empty) {
            // The line is skipped only when groupName equals UiText.Empty. Any other value is
            // resolved and converted with toString before it is displayed.
            val sdf: String = item.groupName.resolveComposeText().toString()

            Text(
                text = sdf,
                color = ColorPalette.textSecondary,
                fontSize = 14.sp,
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}
