/*
 * Holds the camera permission status and whether each dialog is visible. By default the permission
 * counts as denied without a rationale and both dialogs are hidden.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package camera.permission

import com.google.accompanist.permissions.PermissionStatus
import app.mvi.UiState

data class CapturePermissionsStateUi(
    val cameraPermissionStatus: PermissionStatus = PermissionStatus.Denied(false),
    val showCameraRationalDialog: Boolean = false,
    val showCameraSettingsDialog: Boolean = false,
) : UiState
