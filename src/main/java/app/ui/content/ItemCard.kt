/*
 * Draws a feed card item as a full-width surface with rounded corners, a 1.dp white border and a
 * fixed light fill. Inside it, one row holds an image beside the item's title. The 24.dp bottom
 * padding separates one card from the next.
 */
package app.ui.content

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.headers.ColorPalette
import feed.InsightItem

@Composable
fun renderCard(content: InsightItem.CardItem) {
    Surface(
        modifier =

        Modifier
            .fillMaxWidth()
            .padding(bottom = 24.dp),
        shape = RoundedCornerShape(24.dp),
        color = Color(0xFFE6E9C3),
        border = BorderStroke(1.dp, Color.White)
    ) {
        Row(Modifier.fillMaxWidth().padding(16.dp)) {
            // The image comes from a fixed drawable resource id and has a null content
            // description, so accessibility services treat it as decorative.
            Image(painter = painterResource(2131165417), contentDescription = null)
            Spacer(Modifier.width(14.dp))
            // The title has no weight modifier, so it is measured in the width left over after the
            // image and the 14.dp spacer.
            Text(
                text = content.title,
                color = ColorPalette.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 18.sp
            )
        }
    }
}
