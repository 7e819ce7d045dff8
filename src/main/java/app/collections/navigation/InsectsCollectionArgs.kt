/*
 * Navigation arguments for one collection: the UUID is written as a string under
 * collectionLocalId.
 */
package app.collections.navigation

import navigation.route.NavArgs
import java.util.UUID

data class InsectsCollectionArgs(val collectionLocalId: UUID): NavArgs {
    override fun toMap(): Map<String, Any?> = mapOf(
        "collectionLocalId" to collectionLocalId.toString()
    )
}
