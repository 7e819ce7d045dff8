package camera.permission

import P4.d_2
import app.mvi.UiState

/**
 * With these defaults no dialog shows until a permission event arrives.
 */
data class CapturePermissionsStateUi(
    val cameraPermissionStatus: d_2 = d_2.a_2(false),
    val showCameraRationalDialog: Boolean = false,
    val showCameraSettingsDialog: Boolean = false,
) : UiState
