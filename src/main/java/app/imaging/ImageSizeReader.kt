package app.imaging

import android.util.Size
import app.image2.ImageSource

/**
 * Reads an image file's size without decoding its pixels.
 */
interface ImageSizeReader {
    /** The size as displayed, after the EXIF orientation is applied. */
    fun getImageSize(path: String): Size

    /** The size stored in the file header, before any orientation. */
    fun getImageBounds(decodeSource: ImageSource.Filepath): Size
}
