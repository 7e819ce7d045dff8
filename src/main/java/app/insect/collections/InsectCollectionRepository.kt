package app.insect.collections

import app.collections.model.ItemEntry

/** Items saved in collections, for limits and cleanup. */
interface InsectCollectionRepository {

    /** Every item in every collection. */
    suspend fun getAll(): List<ItemEntry>

    /** Number of items in the user's collections. */
    suspend fun getCollectedCount(): Int

    /** Number of user collections not marked deleted. */
    suspend fun getTotalCount(): Int

    /** Links the item with row id [itemId] to the stored object info with row id [objectInfoId]. */
    suspend fun updateItemInCollectionsObjectInfoId(objectInfoId: Long, itemId: Long)
}
