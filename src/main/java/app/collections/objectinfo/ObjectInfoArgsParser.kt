/*
 * Rebuilds ObjectInfoArgs from a navigation Bundle using the keys that ObjectInfoArgs.toMap
 * writes. It also declares the "ObjectInfo" route, whose argument list marks every key except
 * source as nullable.
 */
package app.collections.objectinfo

import android.os.Bundle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import java.util.UUID
import navigation.route.NavRoute
import app.purchase.CollectionSource

class ObjectInfoArgsParser(name: String, args: List<NamedNavArgument>) : NavRoute<ObjectInfoArgs>(name, args) {

    override fun fromBundle(bundle: Bundle): ObjectInfoArgs {
        // A missing id becomes "", which matches toMap sending a blank id as null, so a blank id
        // survives the round trip.
        val serverObjectId = bundle.getString("serverObjectId") ?: ""
        // UUID.fromString throws IllegalArgumentException when the string is not a well-formed
        // UUID.
        val itemInCollectionLocalId = bundle.getString("itemInCollectionLocalId")?.let(UUID::fromString)
        val collectionLocalIdToAdd = bundle.getString("collectionLocalIdToAdd")?.let(UUID::fromString)
        // source is mandatory: requireNotNull throws when the key is absent, and valueOf throws
        // when the name matches no CollectionSource constant.
        val source = CollectionSource.valueOf(requireNotNull(bundle.getString("source")))
        return ObjectInfoArgs(serverObjectId, itemInCollectionLocalId, collectionLocalIdToAdd, source)
    }

    companion object {
        val route = ObjectInfoArgsParser(
            "ObjectInfo",
            listOf(
                navArgument("serverObjectId") {
                    type = NavType.StringType
                    nullable = true
                },
                navArgument("itemInCollectionLocalId") {
                    type = NavType.StringType
                    nullable = true
                },
                navArgument("collectionLocalIdToAdd") {
                    type = NavType.StringType
                    nullable = true
                },
                navArgument("source") {
                    type = NavType.StringType
                }
            )
        )
    }
}
