package app.crop

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.times
import kotlin.math.pow
import kotlin.math.round

data class CropImageDimensions(
  val imageRect: Rect,
  val cropRegionRect: Rect,
  val minZoom: Float,
  val maxZoom: Float,
) {
  /**
   * Offsets are measured from the centred position, so the range is symmetric. Example: image
   * width 1000, zoom 1.5, crop width 800 gives maxOffsetX (1500 - 800) / 2 = 350, min -350.
   */
  fun computeOffsetConstraints(zoom: Float): OffsetConstraints {
       val transformedImageSize = zoom * imageRect.size
       val transformedImageRectWidth = transformedImageSize.width

    // guide: the maximum translation of the cropped image in the x direction
    val maxOffsetX = (transformedImageRectWidth - cropRegionRect.width) / 2f
    // Round to one decimal place
    val roundedOffsetX = 10f.pow(1).let { factor -> round(maxOffsetX * factor) / factor }
    // guide: the maximum translation of the cropped image in the y direction
    val maxOffsetY = (transformedImageSize.height - cropRegionRect.height) / 2f
    // Rounded to one decimal, like X.
    val roundedOffsetY = 10f.pow(1).let { factor -> round(maxOffsetY * factor) / factor }
    return OffsetConstraints(
      maxOffsetX = roundedOffsetX,
      maxOffsetY = roundedOffsetY,
      minOffsetX = -roundedOffsetX,
      minOffsetY = -roundedOffsetY
    )
  }

  data class OffsetConstraints(
    val maxOffsetX: Float,
    val maxOffsetY: Float,
    val minOffsetX: Float,
    val minOffsetY: Float
  )
}
