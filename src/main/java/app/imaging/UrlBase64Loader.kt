/*
 * Downloads an image from a URL, decodes it, passes it through resize, compresses it at quality
 * 100 and returns the bytes as a Base64 string with no line breaks. Any exception along the way,
 * including a failed decode, is logged and gives null.
 */
package app.imaging

import android.graphics.BitmapFactory
import android.util.Base64
import app.image2.CompressionParams
import bitmaps.compressBitmap
import bitmaps.resize
import timber.log.Timber
import java.net.URL

class UrlBase64Loader() : Base64Loader {
    override fun loadBitmapToBase64(
        url: String,
        compressionParams: CompressionParams,
    ): String? {
        Timber.tag("BitmapLoader")
        Timber.d("loadBitmapToBase64: $url width=480 height=480 compressionParams=$compressionParams quality=100")

        return kotlin.runCatching {
            // The !! turns a null decode into an exception, so the runCatching block yields null.
            val originalBitmap = URL(url).openStream().use { BitmapFactory.decodeStream(it) }!!
            val squareBitmap = originalBitmap.resize()

            val compressedBitmap = squareBitmap.compressBitmap(
                compressionParams = compressionParams,
                quality = 100
            )
            originalBitmap.recycle()
            squareBitmap.recycle()

            Base64.encodeToString(compressedBitmap, Base64.NO_WRAP)
        }.onSuccess {
            Timber.tag("BitmapLoader")
            Timber.d("loadBitmapToBase64: Success")
        }.onFailure {
            Timber.tag("BitmapLoader")
            Timber.e(it)
        }.getOrNull()
    }
}
