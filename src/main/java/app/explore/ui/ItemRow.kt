/*
 * Draws one video entry as a card: a translucent rounded surface with a shadow and a white border
 * holds a full-width preview with a play icon centred on it, followed by the title. The whole card
 * is one click target that calls the onClick passed in by the list.
 */
package app.explore.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import app.ui.headers.ColorPalette
import app.ui.util.resolveComposeText
import insight.InsightContent
import insect.identifier.R
import ui.gradient.ShadowModifiers.defaultShadow

/**
 * Surface with an onClick parameter is experimental in Material, so it needs this opt-in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ItemRow(item: InsightContent.Video, onClick: () -> Unit) {
    // The colour 0x80FFFFFF is ARGB, so its alpha of 0x80, which is 128 of 255, gives white at
    // about 50% opacity over whatever lies behind the card.
    Surface(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .defaultShadow(radius = 24f),
        shape = RoundedCornerShape(24.dp),
        color = Color(0x80FFFFFF),
        border = BorderStroke(1.dp, Color.White),
    ) {
        Column(horizontalAlignment = Alignment.Start) {
            // The Box draws its children in order, so the play icon, declared after the preview,
            // sits on top of it.
            Box(contentAlignment = Alignment.TopStart) {
                ExploreContentImage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(224.dp),
                    image = item.videoPreview,
                    placeholder = item.videoPreviewFallback
                )
                // A null contentDescription makes accessibility services skip the icon as
                // decorative.
                Image(
                    painter = painterResource(id = R.drawable.img_explore_play),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                )
            }

            // Titles longer than five lines are cut off and end with an ellipsis, and the 16dp
            // padding applies on all sides.
            Text(
                text = item.videoName.resolveComposeText().toString(),
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                color = ColorPalette.textPrimary,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 5,
            )
        }
    }
}
