package app.imaging

import app.image2.CompressionParams

/**
 * Loads an image from a URL and returns it compressed and Base64-encoded.
 */
interface Base64Loader {
    fun loadBitmapToBase64(
        url: String,
        compressionParams: CompressionParams,
    ): String?
}
