/*
 * Renders one RalvaRix entry as a clickable 248 dp card. The content image fills the card, and a
 * gradient from clear to dark covers its lower 188 dp. A white bold title sits over that gradient
 * at the bottom. The whole Surface takes the click, so the image and title have no handlers of
 * their own.
 */
package app.explore.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import insight.InsightContent
import app.ui.util.resolveComposeText

@Composable
internal fun ExploreContentItem(
    item: InsightContent.RalvaRix,
    onClick: () -> Unit,
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(248.dp),
        onClick = onClick,
        shape = RoundedCornerShape(size = 24.dp)
    ) {
        // Children are stacked in order, so the gradient draws above the image and the text above
        // the gradient.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {

            // No placeholder is passed, so a failed load keeps the card background drawable
            // instead of showing a fallback image.
            ExploreContentImage(
                modifier = Modifier.fillMaxSize(),
                image = item.contentImage
            )

            // Darkening gradient behind the title
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(188.dp)
                    .align(Alignment.BottomStart)
                    .background(Brush.verticalGradient(listOf(Color.Transparent, Color(0xA8000000))))
            )

            // The resolved title is passed on as a plain String through toString. Longer titles
            // are cut with an ellipsis after five lines.
            Text(
                text = item
                    .contentName
                    .resolveComposeText()
                    .toString(),
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.BottomStart)
                    .fillMaxWidth(),
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 5
            )
        }
    }
}
