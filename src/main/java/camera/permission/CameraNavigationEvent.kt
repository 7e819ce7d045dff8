package camera.permission

import app.mvi.UiEvent

/** One-off events of [CameraPermissionViewModel] for its screen. */
object CameraNavigationEvent {
    sealed interface Event : UiEvent {
        /** The screen launches the system camera permission request. */
        data object ShowPermissionRequest : Event
    }
}
