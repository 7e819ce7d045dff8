/*
 * Draws a crop editor as two layers in one Box: CropContent below and a Canvas overlay on top,
 * because cropEditor declares the overlay second. The same handleWidth and handleRadius reach both
 * layers. CropBoxContent receives them as padding and maxCropSize, and the overlay uses them to
 * size the drawn square. Regions leave unchanged, and only through onCropRegionResult.
 */
package app.crop

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun cropOverlay(
    handleWidth: Dp,
    handleRadius: Dp,
    handlePath: Dp,
    borderWidth: Dp,
    overlayColor: Color,
    handleColor: Color
) {
    Canvas(Modifier.fillMaxSize()) {
        // The side is the width less handleWidth on each side, capped at handleRadius. At 3x
        // density on a 1080px canvas that is 1080−2·72=936 against 915, so 915px. Only the width
        // enters the minimum.
        val frameSide = minOf(size.width - handleWidth.toPx() * 2, handleRadius.toPx())
        val frame = Rect(
            Offset((size.width - frameSide) / 2, (size.height - frameSide) / 2),
            Size(frameSide, frameSide)
        )
        // handlePath is the corner radius for both the cutout and the border, so the two outlines
        // coincide.
        val corner = CornerRadius(handlePath.toPx())
        // Dims everything outside the rounded crop frame.
        val overlay = Path().apply {
            // With EvenOdd, the region covered by both the canvas rect and the rounded frame falls
            // outside the fill, which leaves a clear hole.
            fillType = PathFillType.EvenOdd
            addRect(Rect(Offset.Zero, size))
            addRoundRect(RoundRect(frame, corner))
        }
        drawPath(overlay, overlayColor)
        // The stroke is centered on the frame edge, so half of borderWidth lies over the clear
        // hole.
        drawRoundRect(handleColor, frame.topLeft, frame.size, corner, style = Stroke(borderWidth.toPx()))
    }
}

/**
 * The defaults give a 24dp clearance, a 305dp cap, 32dp corners, a 2dp white border and 60% black
 * dimming.
 */
@Composable
fun cropEditor(
    modifier: Modifier,
    imageFile: Any?,
    imageSize: Size,
    minImageCropSize: Float,
    handleWidth: Dp = 24.dp,
    handleRadius: Dp = 305.dp,
    handlePath: Dp = 32.dp,
    borderWidth: Dp = 2.dp,
    overlayColor: Color = Color.Black.copy(alpha = 0.6f),
    handleColor: Color = Color.White,
    enabled: Boolean,
    onCropRegionResult: (Rect) -> Unit
) {
    Box(modifier) {
        CropContent(
            imageFile = imageFile,
            imageSize = imageSize,
            minImageCropSize = minImageCropSize,
            handleWidth = handleWidth,
            handleRadius = handleRadius,
            enabled = enabled,
            onCropRegionResult = onCropRegionResult
        )
        cropOverlay(handleWidth, handleRadius, handlePath, borderWidth, overlayColor, handleColor)
    }
}

@Composable
fun CropContent(
    modifier: Modifier = Modifier,
    imageFile: Any?,
    imageSize: Size,
    minImageCropSize: Float,
    handleWidth: Dp,
    handleRadius: Dp,
    enabled: Boolean,
    onCropRegionResult: (Rect) -> Unit
) {
    BoxWithConstraints(modifier = modifier) {
        // The crop square uses the same formula as cropOverlay (handleWidth kept clear on each
        // side, at most handleRadius), so the reported region matches the frame that is drawn.
        // Once cropping is enabled the region is reported in image pixels.
        CropBoxContent(
            content = imageFile,
            enabled = enabled,
            onCropChange = onCropRegionResult,
            imageSize = imageSize,
            minImageCropSize = minImageCropSize,
            padding = handleWidth,
            maxCropSize = handleRadius,
        )
    }
}
