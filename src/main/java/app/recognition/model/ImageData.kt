package app.recognition.model

/** Where the recognized image came from; only camera photos have their original saved. */
enum class ImageData {
    CAMERA,
    GALLERY,
}
