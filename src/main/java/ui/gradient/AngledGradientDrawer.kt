/*
 * Paints the default gradient at a fixed 35° angle, filling a path that covers the whole draw area
 * with only the top corners rounded. The brush comes from GradientBackgrounds.createLinearBrush.
 * Nothing is drawn when that returns null, which happens when the width or height is zero.
 */
package ui.gradient

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class AngledGradientDrawer(val colors: List<Color>, val radius: Float) :
    (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val brush = GradientBackgrounds.createLinearBrush(
            drawScope = scope,
            colors = colors,
            angle = 35f
        )

        if (brush != null) {
            // radius is taken as dp and converted with the scope's density; for example, 12 dp at
            // density 2 gives 24 px.
            val roundPx = with(scope) { radius.dp.toPx() }
            val corner = CornerRadius(roundPx, roundPx)

            val path = Path()

            // Only the top corners are rounded
            path.addRoundRect(
                RoundRect(
                    rect = Rect(Offset.Zero, scope.size),
                    topLeft = corner,
                    topRight = corner,
                    bottomRight = CornerRadius.Zero,
                    bottomLeft = CornerRadius.Zero,
                )
            )

            scope.drawPath(
                path = path,
                brush = brush,
            )
        }
    }
}
