package app.collection2

import app.collections.model.Group
import collections.update.CollectionsUpdateTs
import java.util.UUID

/** The server copy of the user's collections. */
interface RemoteCollectionDataSource {

    /**
     * Uploads the given collections. With [collectionId] every collection except that one is
     * sent, and the item [userId] is left out; without them only unsynced data is sent.
     */
    suspend fun syncCollections(groups: List<Group>, collectionId: UUID?, userId: UUID?): Result<CollectionsUpdateTs?>

    suspend fun fetchCollections(): Result<Any?>

    /** Collections changed since [ts] (all when null) and the new server timestamp. */
    suspend fun fetchCollectionsSince(ts: CollectionsUpdateTs?): Result<Pair<List<Group>?, CollectionsUpdateTs?>>
}
