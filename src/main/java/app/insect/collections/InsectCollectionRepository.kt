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
}
