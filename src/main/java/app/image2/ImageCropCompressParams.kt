/*
 * Bundles resize parameters, compression parameters and an integer quality into one immutable
 * value.
 */
package app.image2

data class CropCompressParams(
    val resizeParams: CropSizeParams,
    val compressionParams: CompressionParams,
    val quality: Int
)
