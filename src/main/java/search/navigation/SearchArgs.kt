/*
 * Holds the Search route arguments and flattens them to strings, which
 * SearchDestination.fromBundle parses back with valueOf and fromString.
 */
package search.navigation

import java.util.UUID

import app.purchase.SearchSource

import navigation.route.NavArgs

data class SearchArgs(
    val source: SearchSource,
    val collectionLocalIdToAdd: UUID?,
) : NavArgs {

    override fun toMap(): Map<String, Any?> = mapOf(
        "source" to source.name,
        "collectionLocalIdToAdd" to collectionLocalIdToAdd?.toString(),
    )
}
