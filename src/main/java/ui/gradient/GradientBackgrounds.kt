/*
 * Holds the default gradient colours, the Modifier extensions that paint them, and the math behind
 * the angled linear gradient. GradientBrushDrawer and AngledGradientDrawer both call
 * createLinearBrush during drawing, so the brush is rebuilt for the current size on every draw
 * pass.
 */
package ui.gradient

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

object GradientBackgrounds {
    val defaultColors = listOf(
        Color(0xFFFFE5CC),
        Color(0xFFF3E3DD),
        Color(0xFFE0DDF0),
    )

    fun Modifier.gradientBackground(colors: List<Color>, angle: Float) =
        this then Modifier.drawBehind(GradientBrushDrawer(colors, angle))

    fun Modifier.mainGradientTopRoundedBackground(radius: Float) =
        drawBehind(
            AngledGradientDrawer(
                colors = defaultColors,
                radius = radius.toFloat(),
            )
        )

    /**
     * Returns a brush whose gradient line runs through the centre at the given angle and just
     * reaches the edge of the area. Positive angles point downward because y grows down. With
     * clamp tiling, the corners past the ends keep the end colours.
     */
    fun createLinearBrush(
        drawScope: DrawScope,
        colors: List<Color>,
        angle: Float
    ): Brush? {
        val size = drawScope.size
        val width = size.width
        val height = size.height
        // The angle of the diagonal from the top-left to the bottom-right corner. For a 200×100
        // area it is about 0.464 rad (26.6°).
        val diagonalAngle = atan2(height.toDouble(), width.toDouble()).toFloat()

        if (diagonalAngle == 0f || diagonalAngle == (PI / 2).toFloat()) {
            return null // No gradient for these angles
        }

        // Brings any angle into 0 to 360. For example, -30 becomes -30 after %, then 330.
        var correctedAngle = angle % 360
        if (correctedAngle < 0) correctedAngle += 360

        val angleInRadians = (correctedAngle * PI / 180).toFloat()

        // Length of the gradient line through the center, bounded by the edge it hits
        val lineLength = when {
            // The first range that matches wins. For 35° in 200×100, 0.611 rad lies between 0.464
            // and 2.678, so the sin branch gives 100 / 0.574 ≈ 174.3.
            angleInRadians in 0f..diagonalAngle -> width / cos(angleInRadians)
            angleInRadians.toDouble() in (2 * PI - diagonalAngle)..(2 * PI) -> width / cos(angleInRadians)
            angleInRadians in diagonalAngle..(PI - diagonalAngle).toFloat() -> height / sin(angleInRadians)
            angleInRadians.toDouble() in (PI - diagonalAngle)..(PI + diagonalAngle) -> width / -cos(angleInRadians)
            angleInRadians.toDouble() in (PI + diagonalAngle)..(2 * PI - diagonalAngle) -> height / -sin(angleInRadians)
            else -> hypot(width, height)
        }

        // Continuing the example, dx ≈ 142.8 and dy ≈ 100. From the centre (100, 50), the start is
        // (28.6, 0) and the end is (171.4, 100), running from the top edge to the bottom edge.
        val gradientDx = cos(angleInRadians) * lineLength
        val gradientDy = sin(angleInRadians) * lineLength

        val gradientCenter = drawScope.center
        val start = Offset(
            x = gradientCenter.x - gradientDx / 2,
            y = gradientCenter.y - gradientDy / 2
        )
        val end = Offset(
            x = gradientCenter.x + gradientDx / 2,
            y = gradientCenter.y + gradientDy / 2
        )

        return Brush.linearGradient(
            colors = colors,
            start = start,
            end = end,
            tileMode = TileMode.Clamp
        )
    }

    /**
     * The same colours and 35° angle that AngledGradientDrawer uses, but filling a plain
     * rectangle.
     */
    val Modifier.defaultGradientBackground: Modifier get() = gradientBackground(defaultColors, 35f)
}
