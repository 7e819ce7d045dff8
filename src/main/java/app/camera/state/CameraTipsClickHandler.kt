/*
 * Implements a no-argument function: calling it checks the current permission status, then either
 * sends a capture event or asks for the camera permission.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package app.camera.state

import androidx.compose.runtime.State
import camera.permission.CapturePermissionsStateUi
import com.google.accompanist.permissions.PermissionStatus
import camera.permission.CameraPermissionEvent
import camera.permission.CameraPermissionViewModel

class CameraTipsClickHandler(
    private val viewModel: CaptureInsectViewModel,
    private val effects: CameraPermissionViewModel,
    private val stateSource: State<CapturePermissionsStateUi>
) : () -> Unit {

    /**
     * The status is read again on each call, so a permission granted after this object is built
     * takes effect on the next call.
     */
    override fun invoke() {
        // Capture right away when the permission status allows it, otherwise request the camera permission
        when (stateSource.value.cameraPermissionStatus) {
            PermissionStatus.Granted -> viewModel.onAction(CameraEvent.CaptureImageClicked)
            else -> effects.onAction(CameraPermissionEvent.RequestCameraPermission)
        }
    }
}
