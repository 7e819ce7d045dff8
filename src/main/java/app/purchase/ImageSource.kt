package app.purchase

/** Where the image to identify came from. */
enum class ImageSource {
    CAMERA,
    GALLERY,
}
