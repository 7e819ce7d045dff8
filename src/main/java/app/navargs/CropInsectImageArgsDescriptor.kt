/*
 * Declares the CropInsectImage route with three string arguments, the last nullable. It rebuilds
 * CropInsectImageArgs from a Bundle, using the same keys that CropInsectImageArgs.toMap writes.
 */
package app.navargs

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.purchase.ImageSource
import navigation.route.NavRoute
import java.io.File
import java.util.UUID

object CropInsectImageArgsDescriptor : NavRoute<CropInsectImageArgs>(
    name = "CropInsectImage",
    navArguments = listOf(
        navArgument("imagePath") { type = NavType.StringType },
        navArgument("imageSourceType") { type = NavType.StringType },
        navArgument("collectionLocalIdToAdd") {
            type = NavType.StringType
            nullable = true
        },
    ),
) {
    override fun fromBundle(bundle: Bundle) =
        CropInsectImageArgs(
            imageFile = File(Uri.decode(bundle.getString("imagePath"))),
            source = ImageSource.valueOf(
                requireNotNull(bundle.getString("imageSourceType"))
            ),
            collectionLocalIdToAdd = bundle.getString("collectionLocalIdToAdd")?.let(UUID::fromString),
        )
}
