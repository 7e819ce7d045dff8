package app.camera.state

import A0.u0_2
import P4.d_2
import camera.permission.CapturePermissionsState
import camera.permission.CameraPermissionEvent
import camera.permission.CameraPermissionViewModel

/**
 * Usable as a plain click callback; the permission status is read at each click, not at
 * construction.
 */
class CameraTipsClickHandler(
    private val viewModel: CaptureInsectViewModel,
    private val effects: CameraPermissionViewModel,
    private val stateSource: u0_2<CapturePermissionsState>
) : () -> Unit {

    override fun invoke() {
        // Capture right away when the permission status allows it, otherwise request the camera permission
        when (stateSource.value.cameraPermissionStatus) {
            d_2.b_2 -> viewModel.onEvent(CameraEvent.CaptureImageClicked)
            else -> effects.onAction(CameraPermissionEvent.RequestCameraPermission)
        }
    }
}
