package app.camera2

import android.view.ScaleGestureDetector

/**
 * Turns pinch gestures into a zoom ratio kept within [min]..[max], starting at [min], and passes
 * each new ratio to [onZoom].
 */
class ScaleListener(
    private val min: Float,
    private val max: Float,
    private val onZoom: (Float) -> Unit,
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    private var zoomRatio = min

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        zoomRatio = (zoomRatio * detector.scaleFactor).coerceIn(min, max)
        onZoom(zoomRatio)
        return true
    }
}
