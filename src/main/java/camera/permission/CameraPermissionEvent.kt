package camera.permission

import P4.d_2

sealed interface CameraPermissionEvent {
    /**
     * Every concrete event is a CameraPermissionAction, so the inner when in onAction covers all
     * cases.
     */
    sealed interface CameraPermissionAction : CameraPermissionEvent
    data class CameraPermissionStateChanged(val status: d_2) : CameraPermissionAction
    data class LaunchCameraPermissionDenied(val shouldShowRationale: Boolean) : CameraPermissionAction
    data object RequestCameraPermission : CameraPermissionAction
    data object DismissCameraRationalDialog : CameraPermissionAction
    data object DismissCameraSettingsDialog : CameraPermissionAction
}
