package app.camera

/**
 * Analytics events of an app launch.
 */
interface CameraController {
    /** Tracks a fresh start of the main activity. */
    fun trackLaunch()

    /** Tracks the app launch counted by the app launch repository. */
    fun trackAppLaunch()
}
