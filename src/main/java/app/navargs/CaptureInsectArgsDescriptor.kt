/*
 * Declares the CaptureInsect route's two string arguments and rebuilds CaptureInsectArgs from a
 * Bundle, reversing CaptureInsectArgs.toMap.
 */
package app.navargs

import android.os.Bundle
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.purchase.IdentificationSource
import navigation.route.NavRoute
import java.util.UUID

object CaptureInsectArgsDescriptor : NavRoute<CaptureInsectArgs>(
    name = "CaptureInsect",
    navArguments = listOf(
        navArgument("source") { type = NavType.StringType },
        navArgument("collectionLocalIdToAdd") {
            type = NavType.StringType
            nullable = true
        },
    ),
) {
    override fun fromBundle(bundle: Bundle) =
        CaptureInsectArgs(
            source = IdentificationSource.valueOf(
                requireNotNull(bundle.getString("source"))
            ),
            collectionLocalIdToAdd = bundle.getString("collectionLocalIdToAdd")?.let(UUID::fromString),
        )
}
