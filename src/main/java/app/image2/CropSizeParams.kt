package app.image2

/**
 * The side of the square an image is cropped to; with [forceScale] smaller crops are enlarged too.
 */
data class CropSizeParams(
    val size: Int,
    val forceScale: Boolean = false,
)
