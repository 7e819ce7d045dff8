/*
 * Shows a pinch-zoomable, pannable image under a fixed square crop region and reports which square
 * of the source image that region covers. A remembered CropImageDimensions is derived from the
 * box, the image size and the crop limits. It seeds the zoom, keys the gesture listener and
 * supplies the offset bounds used in reporting. Zoom and pan live in two states that the listener
 * is handed and graphicsLayer reads.
 */
package app.crop

import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import logging.AppLog
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round

@Composable
fun BoxWithConstraintsScope.CropBoxContent(
  content: Any?,
  enabled: Boolean,
  onCropChange: (Rect) -> Unit,
  imageSize: Size,
  minImageCropSize: Float,
  padding: Dp,
  maxCropSize: Dp
) {

  val density  = LocalDensity.current

  // Recomputed when the box size, imageSize, padding or crop limits change.
  val cropImageDimensions = remember(maxWidth, maxHeight, imageSize, padding, maxCropSize, minImageCropSize, density) {
    val widthPx  = with (density) { maxWidth   .toPx() }
    val heightPx = with (density) { maxHeight  .toPx() }

    val pad      = with (density) { padding.toPx() }
    val maxCrop  = with (density) { maxCropSize.toPx() }

    val boxW = widthPx
    val boxH = heightPx

    // Fit the image into the box, keeping its aspect ratio
    val imgRect: Rect = run {
      val topLeft     = Offset(0f, 0f)
      // If the image is relatively wider than the box, width fills the box and height scales;
      // otherwise height fills it. For example, a 1000x2000 image in a 400x800 box takes the else
      // branch and becomes 400x800, anchored at the top-left.
      val bottomRight =
        if (imageSize.height / imageSize.width < boxH / boxW)
          Offset(x = boxW,
            y = imageSize.height * boxW / imageSize.width)
        else
          Offset(x = imageSize.width * boxH / imageSize.height,
            y = boxH)

      Rect(
        left   = topLeft.x,
        top    = topLeft.y,
        right  = bottomRight.x,
        bottom = bottomRight.y
      )
    }

    // Square crop region centred on the image
    val cropRect: Rect = run {
      // The side is the box width less padding on both sides, capped at maxCrop; for example, 400
      // - 2*16 = 368, capped at 300, gives 300.
      val targetSz = (min(boxW - pad * 2, maxCrop))
      val center   = imgRect.center

      val half = targetSz / 2f
      Rect(
        left   = center.x - half,
        top    = center.y - half,
        right  = center.x + half,
        bottom = center.y + half
      )
    }

    val initialSize = imageSize.minDimension

    // This is the zoom at which the fitted image's shorter side equals the crop side; in the
    // example, 300 / 400 = 0.75.
    val minZoom =
      cropRect.width / min(abs(imgRect.width), abs(imgRect.height))

    // At maxZoom the crop square spans minImageCropSize source pixels; with a 1000-pixel short
    // side and minImageCropSize 250, it is 4 * 0.75 = 3.
    val maxZoom = (initialSize / minImageCropSize) * minZoom

    val dimensions = CropImageDimensions(
      imageRect = imgRect, cropRegionRect = cropRect, minZoom = minZoom, maxZoom = maxZoom
    )
    AppLog.tag("CropImageDimensions")
    AppLog.log(
      "from: imageSize=${imageSize} minImageCropSize=${minImageCropSize} " +
      "width=${boxW} height=${boxH} maxCropRegionSize=${maxCrop} " +
      "imageRect=${imgRect.size} cropRegionRect=${cropRect.size} " +
      "minZoom=$minZoom maxZoom=$maxZoom"
    )
    dimensions
  }

  // Starts at 1 clamped into [minZoom, maxZoom]; it is reset when the dimensions change.
  val scaleState = remember(cropImageDimensions) {
    mutableFloatStateOf(min(max(1f, cropImageDimensions.minZoom), cropImageDimensions.maxZoom))
  }

  // Not keyed on the dimensions, so the pan offset survives a recomputation even though the scale
  // is reset.
  val offsetState = remember {
    mutableStateOf(Offset.Zero)
  }

  val transformableState = rememberTransformableState(
    onTransformation = remember(cropImageDimensions) {
      // Rebuilt when the dimensions change, so gestures see the current limits.
      CropTransformListener(
        cropImageDimensions,
        scaleState,
        offsetState,
      )
    }
  )

  AsyncImage(
    model = content,
    contentDescription = null,
    modifier = Modifier
      .fillMaxSize()
      .graphicsLayer(
        scaleX = scaleState.floatValue,
        scaleY = scaleState.floatValue,
        translationX = offsetState.value.x,
        translationY = offsetState.value.y
      )
      .transformable(transformableState),
  )

  // Runs on first composition and whenever enabled changes; when enabled, reports the currently
  // visible crop square in image pixels. Zoom and offset changes do not trigger it.
  LaunchedEffect(enabled) {
    if (enabled) {
      // These values are read once when the effect starts, so later gestures don't report again
      // until enabled changes.
      val scaleValue = scaleState.floatValue
      val currentOffset = offsetState.value
      val dimensions = cropImageDimensions

      val minZoomRatio = dimensions.minZoom / scaleValue
      // The crop side in source pixels shrinks as zoom grows; at minZoom it is the whole short
      // side (1000), and at twice minZoom it is 500.
      val side = round(imageSize.minDimension * minZoomRatio)
      // Width and height are both the same side, so the crop area is always square.
      val cropSize = Size(side, side)

      // This is source pixels per screen pixel of the crop region; at minimum zoom, 1000 / 300 ≈
      // 3.33.
      val ratio = cropSize.width / dimensions.cropRegionRect.width
      val constraints = dimensions.computeOffsetConstraints(scaleValue)

      // The offset is measured from the largest allowed translation and scaled to source pixels.
      // At minZoom with zero offset the maxima are 0 and 150, so dx = 0 and dy = 500: the middle
      // 1000x1000 square.
      val dx = (constraints.maxOffsetX - currentOffset.x) * ratio
      val dy = (constraints.maxOffsetY - currentOffset.y) * ratio

      onCropChange(Rect(Offset(dx, dy), cropSize))
    }
  }
}
