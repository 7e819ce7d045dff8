/*
 * Defines the SearchMelroNor route and turns its Bundle back into SearchMelroNorArgs, mirroring
 * SearchMelroNorArgs.toMap. It declares three string arguments. Source and group are required enum
 * names, and only collectionLocalIdToAdd may be null.
 */
package search.navigation

import android.os.Bundle

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument

import app.purchase.PurchaseType
import app.purchase.SearchSource

import java.util.UUID

import navigation.route.NavArgs
import navigation.route.NavRoute

class SearchMelroNorDestination(
    name: String,
    arguments: List<NamedNavArgument>
) : NavRoute<SearchMelroNorArgs>(name, arguments) {

    companion object {

        val destination = SearchMelroNorDestination(
            name = "SearchMelroNor",
            arguments = listOf(
                navArgument("source") {
                    type = NavType.StringType
                },
                navArgument("group") {
                    type = NavType.StringType
                },
                navArgument("collectionLocalIdToAdd") {
                    type = NavType.StringType
                    nullable = true
                }
            )
        )
    }

    override fun fromBundle(bundle: Bundle): SearchMelroNorArgs {

        // Each required enum follows the same steps: a missing key throws, then valueOf throws
        // IllegalArgumentException for any name the enum lacks.
        val sourceStr = bundle.getString("source")
            ?: throw IllegalArgumentException("Required value was null.")
        val source = SearchSource.valueOf(sourceStr)

        val groupStr = bundle.getString("group")
            ?: throw IllegalArgumentException("Required value was null.")
        // The group string must equal a PurchaseType constant name exactly, because valueOf is
        // case-sensitive.
        val group = PurchaseType.valueOf(groupStr)

        // An absent key gives null, and text not in UUID form makes fromString throw
        // IllegalArgumentException.
        val collectionLocalIdToAdd = bundle.getString("collectionLocalIdToAdd")?.let {
            UUID.fromString(it)
        }

        // Construction happens only after all three values parsed, so a bad Bundle never yields
        // partial arguments.
        return SearchMelroNorArgs(
            source = source,
            group = group,
            collectionLocalIdToAdd = collectionLocalIdToAdd
        )
    }
}
