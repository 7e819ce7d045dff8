/*
 * Lays out a full-width footer with an icon whose top sits at the top of the footer. A
 * white-bordered, shadowed card sits under the icon. The card's contents come from
 * EmptyStateLambdas.EmptyStateLambda.
 */
package app.insect2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import insect.identifier.R
import ui.gradient.ShadowModifiers

@Composable
fun FillIconFooter(
    modifier: Modifier = Modifier
)
{
    // The caller's modifier is forced to full width, so a width passed in by the caller is
    // overridden.
    Box(modifier = modifier.fillMaxWidth()) {
        // The card pushed 84.dp down holds the empty-result texts below the icon.
        Surface(
            modifier = ShadowModifiers.defaultShadowWithElevation(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 84.dp),
                cornerRadius = 24.dp,
                elevation = 24.dp,
                offsetY = 0.dp,
            ),
            shape = RoundedCornerShape(24.dp),
            border = BorderStroke(1.dp, Color.White),
            content = EmptyStateLambdas.EmptyStateLambda
        )
        // Declared after the Surface, so the icon is drawn on top of the card. It is aligned to
        // the top center, inside the 84.dp band above the card, and overlaps the card's top edge
        // if it is taller than 84.dp.
        Image(
            painter = painterResource(id = R.drawable.load_more_icon),
            contentDescription = null,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}
