/*
 * Draws a blurred rounded rectangle in a single colour, clipped to the rounded outline of the
 * whole draw area, so the blur is cut off at the node's rounded edges. All the constructor numbers
 * are in dp and are converted with the scope's density each time the shadow is drawn. The inner
 * rectangle starts offsetX and offsetY from the top-left. Its right and bottom edges are pulled in
 * by insetStart and insetEnd.
 */
package ui.gradient

import android.graphics.BlurMaskFilter
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp

class ShadowDrawer(
    val offsetX: Float,
    val offsetY: Float,
    val insetStart: Float,
    val insetEnd: Float,
    val radius: Float,
    val blurRadius: Float,
    val color: Color
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            scope.drawContext.canvas

            val paint = Paint()

            val left = offsetX.dp.toPx()
            val top = offsetY.dp.toPx()
            // insetStart is subtracted from the right edge and insetEnd from the bottom, as the
            // code stands.
            val right = scope.size.width - insetStart.dp.toPx()
            val bottom = scope.size.height - insetEnd.dp.toPx()
            val roundCorner = radius.dp.toPx()

            val frameworkPaint = paint.asFrameworkPaint()

            // The mask filter is only set for a nonzero blurRadius; with zero the rectangle has
            // hard edges.
            if (blurRadius.dp != 0.dp) {
                frameworkPaint.setMaskFilter(
                    BlurMaskFilter(
                        blurRadius.dp.toPx(),
                        BlurMaskFilter.Blur.NORMAL
                    )
                )
            }
            frameworkPaint.setColor(color.toArgb())

            val roundedPath = Path()

            // The clip covers the full size with the full corner radius.
            val clipRRect = RoundRect(
                left = 0f,
                top = 0f,
                right = scope.size.width,
                bottom = scope.size.height,
                cornerRadius = CornerRadius(roundCorner, roundCorner),
            )

            roundedPath.addRoundRect(clipRRect)

            // The shadow is only drawn inside the rounded bounds
            scope.clipPath(roundedPath) {
                // The shadow's corners are 0.7 of the clip radius. For example, 10 dp at density 2
                // gives a 20 px clip radius and 14 px shadow corners.
                drawContext.canvas.drawRoundRect(
                    left = left,
                    top = top,
                    right = right,
                    bottom = bottom,
                    radiusX = roundCorner * 0.7f,
                    radiusY = roundCorner * 0.7f,
                    paint = paint
                )
            }
        }
    }
}
