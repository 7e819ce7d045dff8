/*
 * Describes the IdentificationInHistory route with one long argument, trackingId, and reads it
 * back from a Bundle.
 */
package app.navargs

import android.os.Bundle
import androidx.navigation.NavType
import androidx.navigation.navArgument
import navigation.route.NavRoute

object IdentificationInHistoryArgsDescriptor : NavRoute<IdentificationInHistoryArgs>(
    name = "IdentificationInHistory",
    navArguments = listOf(
        navArgument("trackingId") { type = NavType.LongType },
    ),
) {
    override fun fromBundle(bundle: Bundle) =
        IdentificationInHistoryArgs(
            trackingId = bundle.getLong("trackingId"),
        )
}
