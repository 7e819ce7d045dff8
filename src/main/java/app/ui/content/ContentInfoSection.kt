/*
 * Shows one info item as a column: a title, a 12dp gap, an optional image 224dp tall followed by a
 * 20dp gap, and then the description text.
 */
package app.ui.content

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.explore.ui.ExploreContentImage
import app.insect.ImageSource
import app.ui.headers.ColorPalette
import feed.InsightItem

@Composable
fun showContentInfo(
    content: InsightItem.InfoItem
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)
    ) {
        Text(
            text = content.title,
            modifier = Modifier.fillMaxWidth(),
            color = ColorPalette.titleColor,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(modifier = Modifier.height(12.dp))

        // For NoImage both the image and its 20dp spacer are skipped, so the description follows
        // the title after only the 12dp gap.
        if (content.image != ImageSource.NoImage) {
            ExploreContentImage(
                modifier = Modifier.fillMaxWidth().height(224.dp),
                image = content.image
            )
            Spacer(modifier = Modifier.height(20.dp))
        }

        Text(
            text = content.description,
            modifier = Modifier.fillMaxWidth(),
            color = Color(0xFF232126),
            fontSize = 16.sp
        )
    }
}
