package gallery.args

import android.net.Uri
import app.insect.ImageSource
import navigation.route.NavArgs

/**
 * Images shown by the gallery and the one it opens at.
 */
data class GalleryArgs(
    val images: List<ImageSource>,
    val position: Int,
) : NavArgs {
    /**
     * The images travel as their encoded keys joined by commas; the joined string is encoded once
     * more, so the decoding done by navigation leaves each key intact.
     */
    override fun toMap(): Map<String, Any?> = mapOf(
        "images" to Uri.encode(images.joinToString(",") { it.toEncodedKey() }),
        "position" to position,
    )
}
