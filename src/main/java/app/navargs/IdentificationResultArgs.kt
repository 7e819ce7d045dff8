/*
 * Holds the result screen's arguments, both image files, the source and two optional values, and
 * flattens them into route strings.
 */
package app.navargs

import android.net.Uri
import app.purchase.ImageSource
import app.purchase.TestError
import navigation.route.NavArgs
import java.io.File
import java.util.UUID

/**
 * The type-safe [NavArgs] implementation for [IdentificationResult] destination
 */
data class IdentificationResultArgs(
    val croppedImageFile: File,
    val originalImageFile: File,
    val source: ImageSource,
    val collectionLocalIdToAdd: UUID?,
    val testError: TestError?,
) : NavArgs {
    /**
     * Both paths are Uri.encode'd so their slashes become %2F; nullable values map to null, and
     * enums map to their names.
     */
    override fun toMap(): Map<String, Any?> = mapOf(
        "croppedImageFile" to Uri.encode(croppedImageFile.path),
        "originalImageFile" to Uri.encode(originalImageFile.path),
        "imageSourceType" to source.name,
        "collectionLocalIdToAdd" to collectionLocalIdToAdd?.toString(),
        "testError" to testError?.name,
    )
}
