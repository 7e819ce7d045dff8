/*
 * Navigation arguments for the object info screen. toMap flattens them to strings, turning a blank
 * server id or an absent UUID into null, and ObjectInfoArgsParser.fromBundle reads the same keys
 * back.
 */
package app.collections.objectinfo

import java.util.UUID
import navigation.route.NavArgs
import app.purchase.CollectionSource

data class ObjectInfoArgs(
    val serverObjectId: String,
    val itemInCollectionLocalId: UUID?,
    val collectionLocalIdToAdd: UUID?,
    val source: CollectionSource
) : NavArgs {
    override fun toMap(): Map<String, Any?> {
        return mapOf(
            "serverObjectId" to serverObjectId.takeIf(String::isNotBlank),
            "itemInCollectionLocalId" to itemInCollectionLocalId?.toString(),
            "collectionLocalIdToAdd" to collectionLocalIdToAdd?.toString(),
            "source" to source.name
        )
    }
}
