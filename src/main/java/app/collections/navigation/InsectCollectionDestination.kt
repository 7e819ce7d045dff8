/*
 * Declares the navigation route for a single collection, with one string argument,
 * collectionLocalId, that fromBundle parses back into InsectsCollectionArgs.
 */
package app.collections.navigation

import android.os.Bundle
import androidx.navigation.NavType
import androidx.navigation.navArgument
import navigation.route.NavRoute
import java.util.UUID

object InsectCollectionDestination: NavRoute<InsectsCollectionArgs>(
    name = "InsectCollection",
    navArguments = listOf(navArgument("collectionLocalId") { type = NavType.StringType })
) {
    // This throws IllegalArgumentException when the argument is missing (requireNotNull) or is not
    // a valid UUID string (UUID.fromString).
    override fun fromBundle(bundle: Bundle): InsectsCollectionArgs {
        return InsectsCollectionArgs(collectionLocalId = UUID.fromString(requireNotNull(bundle.getString("collectionLocalId"))))
    }
}
