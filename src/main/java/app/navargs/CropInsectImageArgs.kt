/*
 * Holds the crop screen's arguments and flattens them to route strings: an encoded path, the enum
 * name and optional UUID text.
 */
package app.navargs

import android.net.Uri
import app.purchase.ImageSource
import navigation.route.NavArgs
import java.io.File
import java.util.UUID

/**
 * The type-safe [NavArgs] implementation for [CropInsectImage] destination
 */
data class CropInsectImageArgs(
    val imageFile: File,
    val source: ImageSource,
    val collectionLocalIdToAdd: UUID?,
) : NavArgs {
    /**
     * Uri.encode escapes '/' too, so a path such as /data/a.jpg becomes %2Fdata%2Fa.jpg and fits
     * into one argument value.
     */
    override fun toMap(): Map<String, Any?> = mapOf(
        "imagePath" to Uri.encode(imageFile.path),
        "imageSourceType" to source.name,
        "collectionLocalIdToAdd" to collectionLocalIdToAdd?.toString(),
    )
}
