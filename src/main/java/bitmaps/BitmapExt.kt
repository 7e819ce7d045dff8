package bitmaps

import android.graphics.Bitmap
import app.image2.CompressionParams
import java.io.ByteArrayOutputStream

/**
 * Encodes the bitmap in the given format and quality.
 */
fun Bitmap.compressBitmap(
    compressionParams: CompressionParams,
    quality: Int,
): ByteArray {
    val format = when (compressionParams) {
        CompressionParams.JPEG -> Bitmap.CompressFormat.JPEG
        CompressionParams.WEBP -> Bitmap.CompressFormat.WEBP_LOSSY
    }
    return ByteArrayOutputStream().use { output ->
        compress(format, quality, output)
        output.toByteArray()
    }
}

/**
 * A new bitmap scaled to [width] x [height].
 */
fun Bitmap.resize(width: Int = 480, height: Int = 480): Bitmap =
    Bitmap.createScaledBitmap(this, width, height, true)
