/*
 * Draws a given Painter as a decorative Icon with 10 dp padding on every side. The drawn box is
 * therefore 20 dp wider and 20 dp taller than the icon itself.
 */
package app.ui.sheets

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

object PainterImage {

    @Composable
    operator fun invoke(painter: Painter) {
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.padding(10.dp)
        )
    }
}
