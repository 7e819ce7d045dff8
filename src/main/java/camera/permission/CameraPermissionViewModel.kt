/*
 * Turns camera-permission events into updates of one CapturePermissionsStateUi flow and into
 * one-off ShowPermissionRequest navigation events. Status changes, launch denials and dialog
 * dismissals each rewrite the state through update. A permission request either raises the
 * navigation event or shows the rationale dialog in its place. A flag in the saved state handle,
 * under a fixed key, lets the first status change that is neither granted nor asking for a
 * rationale start one automatic request.
 */
package camera.permission

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.shouldShowRationale
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.mvi.createMviDelegate
import app.ui.util2.getMutableStateFlow
import kotlinx.coroutines.flow.update

@OptIn(ExperimentalPermissionsApi::class)
class CameraPermissionViewModel(savedState: SavedStateHandle) : ViewModel() {

    /**
     * Holds both the state flow and the event channel. The state starts as Denied(false) with both
     * dialogs hidden.
     */
    val uiState = createMviDelegate<CapturePermissionsStateUi, CameraNavigationEvent.Event>(
        initialState = CapturePermissionsStateUi(),
    )

    /**
     * Starts as true and is only cleared, at the automatic launch below, so it limits that launch
     * to one.
     */
    private val launchOnStart = savedState
        .getMutableStateFlow("LAUNCH_CAMERA_PERMISSION_ON_START", true)

    fun onAction(action: CameraPermissionEvent) {
        when (action) {
            is CameraPermissionEvent.CameraPermissionAction -> when (action) {
                is CameraPermissionEvent.CameraPermissionStateChanged -> {
                    // Any new status closes the settings dialog. The rationale dialog follows
                    // the status's shouldShowRationale.
                    uiState.state.update { state ->
                        state.copy(
                            cameraPermissionStatus = action.status,
                            showCameraRationalDialog = action.status.shouldShowRationale,
                            showCameraSettingsDialog = false,
                        )
                    }
                    val status = action.status
                    // The permission request is launched at most once per saved state.
                    if (status != PermissionStatus.Granted && !status.shouldShowRationale && launchOnStart.value) {
                        // Cleared before sending, so later status changes with the same denied
                        // status do not send the request again.
                        launchOnStart.value = false
                        sendEvent(CameraNavigationEvent.Event.ShowPermissionRequest)
                    }
                }

                CameraPermissionEvent.RequestCameraPermission -> {
                    // When the current status should show a rationale, the rationale dialog is shown
                    // instead of launching the request directly.
                    if (uiState.state.value.cameraPermissionStatus.shouldShowRationale) {
                        uiState.state.update { it.copy(showCameraRationalDialog = true) }
                    } else {
                        sendEvent(CameraNavigationEvent.Event.ShowPermissionRequest)
                    }
                }

                is CameraPermissionEvent.LaunchCameraPermissionDenied -> {
                    // The denied result replaces the stored status. For example,
                    // shouldShowRationale false gives Denied(false) and opens the settings dialog,
                    // while true gives Denied(true) and leaves both dialogs closed.
                    uiState.state.update {
                        it.copy(
                            cameraPermissionStatus = PermissionStatus.Denied(action.shouldShowRationale),
                            showCameraRationalDialog = false,
                            showCameraSettingsDialog = !action.shouldShowRationale,
                        )
                    }
                }

                CameraPermissionEvent.DismissCameraRationalDialog -> {
                    uiState.state.update { it.copy(showCameraRationalDialog = false) }
                }

                CameraPermissionEvent.DismissCameraSettingsDialog -> {
                    uiState.state.update {
                        it.copy(showCameraSettingsDialog = false)
                    }
                }
            }
        }
    }

    /**
     * Lets onAction send a navigation event through the uiState delegate. Inside the with block
     * the delegate is the innermost implicit receiver, and this view model is passed as the
     * explicit receiver of that sendEvent call.
     */
    fun CameraPermissionViewModel.sendEvent(event: CameraNavigationEvent.Event) {
        with(this@CameraPermissionViewModel.uiState) { this@sendEvent.sendEvent(event) }
    }
}
