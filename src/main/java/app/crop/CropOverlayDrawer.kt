/*
 * Draws the crop frame over the image. Everything outside a centred rounded square is filled with
 * shadowColor, and then the square's border is stroked in overlayColor. The class is itself a
 * (DrawScope) -> Unit, so an instance can be passed wherever a draw lambda is expected.
 */
package app.crop

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.unit.Dp
import kotlin.math.min

class CropOverlayDrawer(
  private val inset : Dp,
  private val maxRadius : Dp,
  private val cornerRadius : Dp,
  private val overlayColor: Color,
  private val strokeWidth : Dp,
  private val shadowColor : Color
) : (DrawScope) -> Unit {
  override fun invoke(scope: DrawScope) {
    val overlay = shadowColor
    with(scope) {
      val drawSize   = size
      // This uses the same sizing rule as the crop region in CropBoxContent: width less twice the
      // inset, capped at maxRadius. Given equal values, the frame matches that region; for
      // example, 400 - 2*16 = 368, capped at 300.
      val shortSideRaw = drawSize.width - inset.toPx() * 2f
      val shortSideClamped = min(shortSideRaw, maxRadius.toPx())

      val half = shortSideClamped / 2f
      val center = center

      val l = center.x - half
      val t = center.y - half
      val r = center.x + half
      val b = center.y + half

      val radius = CornerRadius(cornerRadius.toPx(), cornerRadius.toPx())
      val cropPath = Path().apply {
        addRoundRect(
          RoundRect(
            left = l, top = t, right = r, bottom = b,
            cornerRadius = radius
          )
        )
      }

      // Shade everything outside the crop region
      clipPath(cropPath, clipOp = ClipOp.Difference) {
        drawRect(brush = SolidColor(overlay))
      }
      // The border is drawn after the clipped fill and outside the clip, so the stroke straddles
      // the frame edge, covering both the shade and the clear area.
      drawRoundRect(
        color = overlayColor,
        topLeft = Offset(l, t),
        size    = Size(r - l, b - t),
        cornerRadius = radius,
        style   = Stroke(width = strokeWidth.toPx()),
      )
    }
  }
}
