package app.purchase

/** Where the capture screen was opened from. */
enum class IdentificationSource {
    MAIN,
    TAB,
    RETAKE_CAMERA_ERROR,
    RETAKE_NO_MATCHES,
    RETAKE_HISTORY,
    SNAP_HISTORY,
    RETAKE,
    COLLECTION,
}
