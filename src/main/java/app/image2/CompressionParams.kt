package app.image2

/**
 * Image format an uploaded image is compressed to.
 */
enum class CompressionParams {
    JPEG,
    WEBP,
}
