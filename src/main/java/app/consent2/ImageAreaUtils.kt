package app.consent2

import androidx.compose.ui.geometry.Size

/**
 * Sizes of image areas.
 */
object ImageAreaUtils {
    /** The size of an area [width] by [height] pixels. */
    fun size(width: Int, height: Int): Size = Size(width.toFloat(), height.toFloat())
}
