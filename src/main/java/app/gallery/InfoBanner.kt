/*
 * Draws the header title for the group screen: a full-width white text of at most two lines that
 * fades in while hidden is false and fades out while it is true.
 */
package app.gallery

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import animations.AnimatedFadeVisibility

@Composable
fun InfoBanner(modifier: Modifier, title: String, hidden: Boolean) {
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // The Box aligns content to the top start, but this child overrides that with
        // BottomCenter, so the title sits at the bottom of the header area.
        AnimatedFadeVisibility(
            visible = !hidden,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .align(Alignment.BottomCenter)
        ) {
            // Long group names are cut after the second line with an ellipsis rather than growing
            // the header.
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}
