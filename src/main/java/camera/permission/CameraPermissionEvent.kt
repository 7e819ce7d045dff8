/*
 * Defines the events that CameraPermissionViewModel.onAction handles. Every concrete event is a
 * CameraPermissionAction, so the view model's nested when covers them all without an else branch.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package camera.permission

import com.google.accompanist.permissions.PermissionStatus

sealed interface CameraPermissionEvent {
    sealed interface CameraPermissionAction : CameraPermissionEvent
    data class CameraPermissionStateChanged(val status: PermissionStatus) : CameraPermissionAction
    /**
     * Carries the rationale flag from a denied permission launch. False makes the view model open
     * the settings dialog.
     */
    data class LaunchCameraPermissionDenied(val shouldShowRationale: Boolean) : CameraPermissionAction
    data object RequestCameraPermission : CameraPermissionAction
    data object DismissCameraRationalDialog : CameraPermissionAction
    data object DismissCameraSettingsDialog : CameraPermissionAction
}
