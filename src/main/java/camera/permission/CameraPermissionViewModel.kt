package camera.permission

import P4.d_2
import P4.i_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.mvi.createMviDelegate
import app.ui.util2.getMutableStateFlow
import kotlinx.coroutines.flow.update

class CameraPermissionViewModel(savedState: SavedStateHandle) : ViewModel() {

    private val uiState = createMviDelegate<CameraNavigationEvent.Event, CapturePermissionsStateUi>(
        initialState = CapturePermissionsStateUi(),
    )

    /**
     * Kept in SavedStateHandle so the automatic first request is not repeated after recreation
     * once cleared.
     */
    private val launchOnStart = savedState
        .getMutableStateFlow("LAUNCH_CAMERA_PERMISSION_ON_START", true)

    fun onAction(action: CameraPermissionEvent) {
        when (action) {
            is CameraPermissionEvent.CameraPermissionAction -> when (action) {
                is CameraPermissionEvent.CameraPermissionStateChanged -> {
                    // Any new status closes the settings dialog. The rationale dialog follows
                    // i_2.b of that status.
                    uiState.state.update { state ->
                        state.copy(
                            cameraPermissionStatus = action.status,
                            showCameraRationalDialog = i_2.b(action.status),
                            showCameraSettingsDialog = false,
                        )
                    }
                    val status = action.status
                    // The permission request is launched at most once per saved state.
                    if (status != d_2.b_2.a && !i_2.b(status) && launchOnStart.value) {
                        // Cleared before sending, so later status changes cannot launch a second
                        // automatic request.
                        launchOnStart.value = false
                        sendEvent(CameraNavigationEvent.Event.ShowPermissionRequest)
                    }
                }

                CameraPermissionEvent.RequestCameraPermission -> {
                    // When i_2.b holds for the current status, the rationale dialog is shown
                    // instead of launching the request directly.
                    if (i_2.b(uiState.state.value.cameraPermissionStatus)) {
                        uiState.state.update { it.copy(showCameraRationalDialog = true) }
                    } else {
                        sendEvent(CameraNavigationEvent.Event.ShowPermissionRequest)
                    }
                }

                is CameraPermissionEvent.LaunchCameraPermissionDenied -> {
                    // A denial without a rationale opens the settings dialog. A denial with one
                    // shows no dialog.
                    uiState.state.update {
                        it.copy(
                            cameraPermissionStatus = d_2.a_2(action.shouldShowRationale),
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

    fun CameraPermissionViewModel.sendEvent(event: CameraNavigationEvent.Event) {
        // Dispatches through the delegate with this view model as the scope.
        this@CameraPermissionViewModel.uiState.dispatch(viewModel = this, action = event)
    }
}
