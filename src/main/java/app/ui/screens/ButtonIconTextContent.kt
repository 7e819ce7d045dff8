/*
 * Draws only the corner-up-left icon, with no label, tinted with the palette's ButtonBackground
 * colour; ResultActions shows it in the round retake button through ButtonContents.
 */
package app.ui.screens

import insect.identifier.R

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import app.ui.headers.ColorPalette

@Composable
internal fun ButtonIconTextContent() {
    Image(
        painter = painterResource(R.drawable.lucide__corner_up_left),
        contentDescription = null,
        colorFilter = ColorFilter.tint(ColorPalette.ButtonBackground)
    )
}
