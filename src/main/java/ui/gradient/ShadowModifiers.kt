/*
 * Shadow helpers that share one colour. The two defaultShadow overloads pass it as both the
 * ambient and spot colour to Compose's shadow. defaultShadowWithElevation instead paints a blurred
 * rounded rectangle itself, behind the content.
 */
package ui.gradient

import android.graphics.BlurMaskFilter
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object ShadowModifiers {
    val defaultShadowColor = Color(0x80004040)

    /**
     * elevation and radius are given in dp; radius rounds all four corners equally.
     */
    fun Modifier.defaultShadow(
        elevation: Float = 8f,
        radius: Float,
    ) = shadow(
        elevation = elevation.dp,
        shape = RoundedCornerShape(radius.dp),
        ambientColor = defaultShadowColor,
        spotColor = defaultShadowColor,
    )

    /**
     * Uses a fixed 8 dp elevation with whatever shape the caller supplies.
     */
    fun Modifier.defaultShadow(
        shape: RoundedCornerShape,
    ) = shadow(
        elevation = 8.dp,
        shape = shape,
        ambientColor = defaultShadowColor,
        spotColor = defaultShadowColor,
    )

    /**
     * Draws the default shadow colour behind [modifier]'s content as a rounded rectangle moved
     * down by [offsetY] and blurred by [elevation].
     */
    fun defaultShadowWithElevation(
        modifier: Modifier,
        cornerRadius: Dp,
        elevation: Dp,
        offsetY: Dp,
    ): Modifier = modifier.drawBehind {
        // The paint and blur filter are created again on every draw.
        val paint = Paint()
        val frameworkPaint = paint.asFrameworkPaint()
        // Blur is only added for a positive elevation; otherwise the rectangle is drawn with hard
        // edges.
        if (elevation > 0.dp) {
            frameworkPaint.maskFilter = BlurMaskFilter(elevation.toPx(), BlurMaskFilter.Blur.NORMAL)
        }
        frameworkPaint.color = defaultShadowColor.toArgb()
        // The rectangle spans the node's full width and is not clipped, so with a positive offsetY
        // its lower part extends below the node.
        drawIntoCanvas { canvas ->
            canvas.drawRoundRect(
                left = 0f,
                top = offsetY.toPx(),
                right = size.width,
                bottom = size.height + offsetY.toPx(),
                radiusX = cornerRadius.toPx(),
                radiusY = cornerRadius.toPx(),
                paint = paint,
            )
        }
    }
}
