/*
 * Defines the Search navigation route and rebuilds SearchArgs from the route's Bundle. The
 * companion's destination declares two string arguments, and only collectionLocalIdToAdd is
 * nullable. fromBundle reverses SearchArgs.toMap by parsing the enum name and the UUID text.
 */
package search.navigation

import android.os.Bundle

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument

import app.purchase.SearchSource

import java.util.UUID

import navigation.route.NavArgs
import navigation.route.NavRoute

class SearchDestination(
    name: String,
    arguments: List<NamedNavArgument>
) : NavRoute<SearchArgs>(name, arguments) {

    companion object {

        val destination = SearchDestination(
            name = "Search",
            arguments = listOf(
                navArgument("source") {
                    type = NavType.StringType
                },
                navArgument("collectionLocalIdToAdd") {
                    type = NavType.StringType
                    nullable = true
                }
            )
        )
    }

    override fun fromBundle(bundle: Bundle): SearchArgs {

        // A missing source fails at once, and an unknown name makes valueOf throw
        // IllegalArgumentException.
        val sourceStr = bundle.getString("source") ?: throw IllegalArgumentException("Required value was null.")
        val source = SearchSource.valueOf(sourceStr)

        // An absent key stays null, and malformed text makes UUID.fromString throw.
        val collectionLocalIdToAdd = bundle.getString("collectionLocalIdToAdd")?.let {
            UUID.fromString(it)
        }

        return SearchArgs(
            source = source,
            collectionLocalIdToAdd = collectionLocalIdToAdd
        )
    }
}
