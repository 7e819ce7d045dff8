package search.navigation

import java.util.UUID

import app.purchase.PurchaseType
import app.purchase.SearchSource

import navigation.route.NavArgs

data class SearchMelroNorArgs(
    val source: SearchSource,
    val group: PurchaseType,
    val collectionLocalIdToAdd: UUID?
) : NavArgs {

    /**
     * Enum names and UUID text must match what SearchMelroNorDestination.fromBundle parses
     * with valueOf and fromString.
     */
    override fun toMap(): Map<String, Any?> = mapOf(
        "source" to source.name,
        "group" to group.name,
        "collectionLocalIdToAdd" to collectionLocalIdToAdd?.toString()
    )
}
