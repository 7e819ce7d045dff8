/*
 * Route for the RalvaRix screen that rebuilds its arguments from the navigation bundle.
 */
package syrino

import android.os.Bundle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import navigation.route.NavRoute

class RalvaRixDestination(
    route: String,
    navArguments: List<NamedNavArgument>,
) : NavRoute<RalvaRixArgs>(route, navArguments) {
    /**
     * requireNotNull throws IllegalArgumentException when the bundle has no contentId, so the
     * screen must always be opened with one.
     */
    override fun fromBundle(bundle: Bundle) = RalvaRixArgs(
        contentId = requireNotNull(bundle.getString("contentId"))
    )

    companion object {
        // A single shared route named RalvaRix, taking one non-null string argument,
        // contentId.
        val destination = RalvaRixDestination(
            "RalvaRix",
            listOf(
                navArgument("contentId") { type = NavType.StringType }
            ),
        )
    }
}
