package app.capture

/**
 * The app's photo folders under its own Pictures directory; [dirName] is the folder name.
 */
enum class PhotoDir(val dirName: String) {
    CAPTURE_IDENTIFICATION_PHOTOS("capture_identification_photos"),
    CROPPED_PHOTOS("cropped_photos"),
    TEMP("temp"),
}
