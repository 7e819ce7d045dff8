package ui.gradient

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Fills the whole draw area with a linear gradient at the given angle. Nothing is drawn when
 * createLinearBrush returns null for a zero width or height.
 */
class GradientBrushDrawer(val colors: List<Color>, val angle: Float) :
    (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val brush = GradientBackgrounds.createLinearBrush(
            drawScope = scope,
            colors = colors,
            angle = angle
        )

        if (brush != null) {
            scope.drawRect(
                brush = brush,
                topLeft = Offset.Zero,
                size = scope.size,
            )
        }
    }
}
