/*
 * Draws a stroked rounded rectangle outside the bounds of a Box, pushed outward by `gap` on every
 * side. All sizes are draw-scope pixels, not dp.
 */
package app.camera3

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * The Box has no content, so the ring's position depends entirely on the size the caller's
 * modifier gives it.
 */
@Composable
fun drawRing(
    modifier: Modifier,
    cornerRadius: Float = 3f,
    strokeWidth: Float = 30f,
    gap: Float = 30f,
    color: Color = Color.Gray
) {
    Box(modifier.drawBorder(cornerRadius, strokeWidth, gap, color))
}

/**
 * Worked example with a 100x100 box, gap 30 and stroke 30: the rectangle starts at (-30,-30) and
 * is 160x160. The stroke is centred on that outline, so the ring covers 15 to 45 px outside each
 * edge.
 */
private fun Modifier.drawBorder(
    cornerRadius: Float,
    strokeWidth: Float,
    gap: Float,
    color: Color
) = this.drawWithCache {
    onDrawWithContent {
        // Content is drawn first, so the ring paints over it.
        drawContent()
        drawRoundRect(
            topLeft = Offset(x = -gap, y = -gap),
            size = this.size.copy(width = this.size.width + gap * 2, height = this.size.height + gap * 2),
            cornerRadius = CornerRadius(cornerRadius),
            color = color,
            style = Stroke(width = strokeWidth)
        )
    }
}
