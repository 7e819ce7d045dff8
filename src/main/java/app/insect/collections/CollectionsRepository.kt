package app.insect.collections

import app.collections.model.Group
import app.collections.model.ItemEntry
import kotlinx.coroutines.flow.Flow
import java.util.UUID

/**
 * The user's insect collections: the local copy the screens show, and its sync with the server.
 */
interface CollectionsRepository {

    /** All collections that are not marked as deleted, with their items. */
    fun collections(): Flow<List<Group>>

    /** Creates an empty user collection and schedules its upload. */
    suspend fun createCollection(name: String, localId: UUID = UUID.randomUUID()): Group.GroupItem

    /**
     * Saves a new item in the collection and schedules its upload. [objectInfoId] is the row id of
     * the insect's stored object info, or 0 when the caller has none.
     */
    suspend fun addItemToCollection(
        collectionLocalId: UUID,
        serverObjectId: String,
        trackingId: Long?,
        userImage: String?,
        objectInfoId: Long = 0,
    ): ItemEntry

    /** Uploads local changes and merges the server's collections into the local copy. */
    suspend fun loadCollections(skip: Boolean): Result<Unit>

    /** Sends local changes to the server; the ids name a collection and an item deleted since the last sync. */
    suspend fun updateCollections(deletedCollectionId: UUID?, deletedItemId: UUID?): Result<Unit>

    /** Deletes every user collection from the local copy only; the server is not contacted. */
    suspend fun deleteAllUserCollectionsLocal()

    /** Replaces the local collections with the account's: drops them, then downloads them all. */
    suspend fun restoreCollections(): Result<Unit>

    /**
     * Sends pending local changes while the user's API token is still stored, then drops the local
     * collections and the sync timestamp; the Result is the upload's.
     */
    suspend fun clear(): Result<Unit>
}
