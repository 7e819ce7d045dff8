/*
 * Draws the empty-history placeholder as a rounded, bordered card with a shadow, with an image
 * overlapping its top. Both children sit in a Box, so the image is layered over the card.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import insect.identifier.R
import ui.gradient.ShadowModifiers

@Composable
fun EmptyState(modifier: Modifier = Modifier) {
    // TopStart only places the Surface; the Image overrides it with its own TopCenter alignment.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The top padding of 150 dp minus 56 dp, which is 94 dp, moves the card down within the
        // Box. The image, anchored at the Box's top, then lands over the card's upper edge.
        Surface(
            modifier = ShadowModifiers.defaultShadowWithElevation(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 150.dp - 56.dp),
                cornerRadius = 24.dp,
                elevation = 24.dp,
                offsetY = 0.dp,
            ),
            shape = RoundedCornerShape(24.dp),
            border = BorderStroke(
                width = 1.dp,
                color = Color.White
            ),
            content = ComposeSingletons.headerLambda
        )

        // Declared after the Surface, so the Box draws it on top of the card.
        Image(
            painter = painterResource(
                id = R.drawable.ic_added_species
            ),
            contentDescription = null,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}
