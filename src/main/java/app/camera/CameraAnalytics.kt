package app.camera

/**
 * Analytics events of the capture and identification screens.
 */
interface CameraAnalytics {
    fun trackTapSearch()

    fun trackViewCameraScreen(mode: CameraScreen)

    fun trackActionPhotoDone()

    fun trackViewCameraError(type: CameraError)

    /** Where the camera screen was opened from. */
    enum class CameraScreen {
        MAIN,
        TAB,
        RETAKE_CAMERA_ERROR,
        RETAKE_INSECT_DESCRIPTION,
        RETAKE_NO_MATCHES,
        RETAKE_SNAP_HISTORY,
        SNAP_HISTORY,
        COLLECTION,
    }

    /** Why a photo could not be identified. */
    enum class CameraError {
        BLURRY,
        BRIGHT,
        DARK,
        SMALL,
        NOT_INSECT,
    }
}
