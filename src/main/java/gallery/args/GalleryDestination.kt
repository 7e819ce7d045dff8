/*
 * Navigation route of the image gallery. It declares a string argument for the images and an int
 * argument for the position. It rebuilds GalleryArgs from the navigation bundle by splitting the
 * images string and decoding each key.
 */
package gallery.args

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.insect.ImageSource
import navigation.route.NavRoute

/**
 * Route of the image gallery.
 */
class GalleryDestination(
    name: String,
    navArguments: List<NamedNavArgument>,
) : NavRoute<GalleryArgs>(name, navArguments) {

    fun createRoute(args: GalleryArgs): String = buildRoute(args)

    /**
     * An empty images string gives an empty list because the empty part is filtered out. A missing
     * position reads as 0.
     */
    override fun fromBundle(bundle: Bundle): GalleryArgs = GalleryArgs(
        images = requireNotNull(bundle.getString("images"))
            .split(",")
            .filter { it.isNotEmpty() }
            .map(::imageSourceFromEncodedKey),
        position = bundle.getInt("position"),
    )

    companion object {
        val GALLERY = GalleryDestination(
            name = "Gallery",
            navArguments = listOf(
                navArgument("images") { type = NavType.StringType },
                navArgument("position") { type = NavType.IntType },
            ),
        )

        /**
         * The inverse of [ImageSource.toEncodedKey].
         */
        fun imageSourceFromEncodedKey(key: String): ImageSource = when {
            // The exact NoImage key is matched first, then the prefixes in order. Any other key is
            // treated as a complex remote key.
            key == "NoImage" -> ImageSource.NoImage
            key.startsWith("Remote-") -> ImageSource.Remote(Uri.decode(key.removePrefix("Remote-")))
            key.startsWith("Local-") -> ImageSource.Local(Uri.decode(key.removePrefix("Local-")))
            // Resource ids are stored without encoding, so Resource-12 reads as Resource(12). A
            // non-numeric remainder makes toInt throw.
            key.startsWith("Resource-") -> ImageSource.Resource(key.removePrefix("Resource-").toInt())
            else -> ImageSource.ComplexRemote(Uri.decode(key).removePrefix("arg://ComplexRemote.app/"))
        }
    }
}
