package app.imaging

import android.graphics.Rect
import app.image2.CropCompressParams

/**
 * Crops, scales and compresses image files into encoded bytes.
 */
interface ImageCropper {
    fun compressFile(
        filePath: String,
        compressParams: CropCompressParams,
    ): ByteArray?

    fun cropAndCompress(
        filePath: String,
        cropRegion: Rect?,
        compressParams: CropCompressParams,
    ): ByteArray?
}
