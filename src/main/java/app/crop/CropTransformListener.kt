/*
 * Applies each transform-gesture step to the shared scale and offset states. The zoom change
 * multiplies the current scale, the offset change is then scaled by the result, and the offset's
 * limits come from the dimensions for that new scale. The rotation change is not used.
 */
package app.crop

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import timber.log.Timber

/**
 * The crop image's transform gesture: clamps the scale and then the offset to the allowed range
 * after each gesture step.
 */
class CropTransformListener(
    private val transform: CropImageDimensions,
    private val cropState: MutableFloatState,
    private val offsetState: MutableState<Offset>,
) : (Float, Offset, Float) -> Unit {

    override fun invoke(zoomChange: Float, offsetChange: Offset, rotationChange: Float) {
        val scale = cropState.floatValue
        val minZoom = transform.minZoom
        val maxZoom = transform.maxZoom

        // Example: scale 1.5 with zoomChange 2 and a 1..2 range gives 3, clamped to 2.
        val newScale = (scale * zoomChange).coerceIn(minZoom, maxZoom)

        Timber.tag("CropImageDimensions")
        Timber.d("coerceScale: scale=$scale zoomChange=$zoomChange constraints=(min=$minZoom, max=$maxZoom) | result=$newScale")

        cropState.floatValue = newScale

        val currentOffset = offsetState.value
        // At scale 2 a 10 px drag moves the offset 20 px.
        val scaledOffsetChange = offsetChange * cropState.floatValue

        val currentScale = cropState.floatValue
        // The scale is written before this so the limits match it.
        val constraints = transform.computeOffsetConstraints(currentScale)

        val newOffsetX = (currentOffset.x + scaledOffsetChange.x).coerceIn(constraints.minOffsetX, constraints.maxOffsetX)
        val newOffsetY = (currentOffset.y + scaledOffsetChange.y).coerceIn(constraints.minOffsetY, constraints.maxOffsetY)

        val newOffset = Offset(newOffsetX, newOffsetY)

        Timber.tag("CropImageDimensions")
        Timber.d("coerceOffset: offset=$currentOffset offsetChange=$scaledOffsetChange scale=$currentScale constraints=$constraints | result=$newOffset")

        offsetState.value = newOffset
    }
}
