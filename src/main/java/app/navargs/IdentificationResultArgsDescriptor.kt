/*
 * Declares the IdentificationResult route's five string arguments, the last two nullable. It
 * rebuilds IdentificationResultArgs from a Bundle using the same keys that
 * IdentificationResultArgs.toMap writes, so a key renamed in one place must be renamed in the
 * other.
 */
package app.navargs

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.purchase.ImageSource
import app.purchase.TestError
import navigation.route.NavRoute
import java.io.File
import java.util.UUID

object IdentificationResultArgsDescriptor : NavRoute<IdentificationResultArgs>(
    name = "IdentificationResult",
    navArguments = listOf(
        navArgument("croppedImageFile") { type = NavType.StringType },
        navArgument("originalImageFile") { type = NavType.StringType },
        navArgument("imageSourceType") { type = NavType.StringType },
        navArgument("collectionLocalIdToAdd") {
            type = NavType.StringType
            nullable = true
        },
        navArgument("testError") {
            type = NavType.StringType
            nullable = true
        },
    ),
) {
    override fun fromBundle(bundle: Bundle) =
        IdentificationResultArgs(
            croppedImageFile = File(Uri.decode(bundle.getString("croppedImageFile"))),
            originalImageFile = File(Uri.decode(bundle.getString("originalImageFile"))),
            source = ImageSource.valueOf(
                requireNotNull(bundle.getString("imageSourceType"))
            ),
            collectionLocalIdToAdd = bundle.getString("collectionLocalIdToAdd")?.let(UUID::fromString),
            testError = bundle.getString("testError")?.let(TestError::valueOf),
        )
}
