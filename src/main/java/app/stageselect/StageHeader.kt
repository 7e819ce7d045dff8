/*
 * Shows the heading for a name item as a full-width column with 16dp padding on each side. The
 * name appears in large semibold text, and the group name appears below it in smaller italic text
 * when one is set.
 */
package app.stageselect

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.insect.UiText
import app.species.info.InfoItem
import app.ui.headers.ColorPalette
import app.ui.util.resolveComposeText

@Composable
fun StageHeader(item: InfoItem.ObjectNameItem) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        Text(
            text = item.name,
            color = ColorPalette.textPrimary,
            fontSize = 24.sp,
            fontWeight = FontWeight.SemiBold
        )
        // The group line is left out when groupName equals UiText.Empty, so the column then holds
        // only the name.
        if (item.groupName != UiText.Empty) {
            Text(
                text = item.groupName.resolveComposeText().toString(),
                color = ColorPalette.textPrimary,
                fontSize = 14.sp,
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
