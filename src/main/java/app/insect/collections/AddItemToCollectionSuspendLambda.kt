/*
 * Adds an item to an existing collection found by its local UUID. The item is saved as unsynced
 * and not deleted, with a fresh local UUID and the current time. A collections update is then
 * scheduled, and the item is returned with its stored id.
 */
package app.insect.collections

import app.collections.model.ItemEntry
import objectinfo.Member
import java.util.Calendar
import java.util.UUID

internal class AddItemToCollectionSuspendLambda(
    private val repository: CollectionsRepositoryImpl,
    private val collectionLocalId: UUID,
    private val serverObjectId: String,
    private val trackingId: Long?,
    private val userImage: String?,
    private val detailValue: Long,
) {
    suspend operator fun invoke(): ItemEntry {
        // Fails with IllegalStateException when no collection has this local id, before anything
        // is saved.
        val collection = repository.localDataSource.getCollection(collectionLocalId)
            ?: error("Can't find collection with id=$collectionLocalId")

        // Links the item through the collection's numeric id, not its UUID.
        val newItem = ItemEntry(
            id = 0,
            collectionId = collection.id,
            localId = UUID.randomUUID(),
            serverObjectId = serverObjectId,
            trackingId = trackingId,
            addedAt = Calendar.getInstance().timeInMillis,
            userImage = userImage,
            isSynced = false,
            isDeleted = false,
            itemInfo = Member.ItemInfo(detailValue)
        )

        val id = repository.localDataSource.saveItem(newItem)
        repository.workDataSource.scheduleCollectionsUpdate()
        return newItem.copy(id = id)
    }
}
