package app.imaging

import android.graphics.Rect
import java.io.File

/**
 * Saves a square crop of an image, scaled to [minImageSize], as a new compressed file.
 */
interface SaveCroppedImageUseCase {
    /**
     * [cropRect] is in displayed (oriented) pixels; null takes the largest centred square.
     * Returns null when the image cannot be read or the file cannot be written.
     */
    suspend fun save(imagePath: String, minImageSize: Int, cropRect: Rect?): File?
}
