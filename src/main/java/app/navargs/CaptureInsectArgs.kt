/*
 * Holds the capture screen's arguments and flattens them for the route: the source becomes its
 * enum name, and the UUID becomes text or null.
 */
package app.navargs

import app.purchase.IdentificationSource
import navigation.route.NavArgs
import java.util.UUID

/**
 * The type-safe [NavArgs] implementation for [CaptureInsect] destination
 */
data class CaptureInsectArgs(
    val source: IdentificationSource,
    val collectionLocalIdToAdd: UUID?,
) : NavArgs {
    override fun toMap(): Map<String, Any?> = mapOf(
        "source" to source.name,
        "collectionLocalIdToAdd" to collectionLocalIdToAdd?.toString(),
    )
}
