package app.recognition.model

/** The recognition steps whose time is reported; [value] is the wire name. */
enum class Metrics(val value: String) {
    IMAGE_UPLOAD("image_upload"),
    RECOGNITION("recognition"),
}
