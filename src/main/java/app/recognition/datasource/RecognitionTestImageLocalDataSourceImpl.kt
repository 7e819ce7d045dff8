/*
 * Uses the bundled test.jpg asset to time one lossless WebP encode and to warm the encoder for the
 * configured upload format, both on Dispatchers.IO. Timing writes to a temporary ImageFileStore
 * file, then deletes it.
 */
package app.recognition.datasource

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.capture.ImageFileStore
import app.capture.PhotoDir
import app.image2.CompressionParams
import app.recognition.model.RecognitionConfig
import bitmaps.compressBitmap
import java.io.FileOutputStream
import kotlin.time.TimeSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RecognitionTestImageLocalDataSourceImpl(
    private val context: Context,
    private val filesLocalDataSource: ImageFileStore,
) : RecognitionTestImageLocalDataSource {

    override suspend fun getTimeMsCompressTestImage(): Long = withContext(Dispatchers.IO) {
        val file = filesLocalDataSource.getFile(
            fileDir = PhotoDir.TEMP,
            mimeType = "image/webp",
        ) ?: return@withContext 0L

        val assetManager = context.assets
        val bitmap = assetManager
            .open("test.jpg")
            .buffered()
            .use { BitmapFactory.decodeStream(it) }

        // The mark is taken after decoding, so only compressing and writing the file are timed.
        val start = TimeSource.Monotonic.markNow()
        FileOutputStream(file).use { outputStream ->
            bitmap.compress(
                Bitmap.CompressFormat.WEBP_LOSSLESS,
                90,
                outputStream,
            )
        }
        val end = start.elapsedNow()
        file.delete()
        end.inWholeMilliseconds
    }

    /**
     * Compresses the test image once in the config's upload format, so that encoder is loaded
     * before the first photo is compressed; the bytes are dropped.
     */
    override suspend fun prepare(params: RecognitionConfig) {
        withContext(Dispatchers.IO) {
            // The config's compression constant is looked up in CompressionParams by name, so both
            // must share constant names.
            context.assets.open("test.jpg").buffered().use { BitmapFactory.decodeStream(it) }
                .compressBitmap(CompressionParams.valueOf(params.imageCompression.name), 100)
        }
    }
}
