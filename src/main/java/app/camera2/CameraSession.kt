package app.camera2

import androidx.camera.core.Camera
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The camera use cases bound for the capture preview, with the zoom range and current zoom ratio.
 */
class CameraSession {
    var preview: Preview? = null
    var imageCapture: ImageCapture? = null

    /**
     * Null until binding succeeds.
     */
    var camera: Camera? = null
    var zoomRange: ClosedFloatingPointRange<Float> = 1f..1f
    val zoomState = MutableStateFlow(1f)
}
