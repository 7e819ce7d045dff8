package app.insect.collections

import collections.model.ItemEntry
import collections.model.Member
import app.collections.worker.WorkCollectionDataSource
import java.util.Calendar
import java.util.UUID

internal class AddItemToCollectionSuspendLambda(
    private val repository: CollectionsRepositoryImpl,
    private val collectionLocalId: UUID,
    private val speciesName: String,
    private val parentId: Long?,
    private val notes: String,
    private val detailValue: Long,
) {
    suspend operator fun invoke(): ItemEntry {
        // Throws IllegalStateException if no collection has this local id.
        val collection = repository.localDataSource.getCollection(collectionLocalId)
            ?: error("Can't find collection with id=$collectionLocalId")

        // Each call creates a new item with a fresh random localId, so repeated calls add
        // duplicates.
        val newItem = ItemEntry(
            collectionId = collection.id,
            localId = UUID.randomUUID(),
            speciesName = speciesName,
            parentId = parentId,
            addedTs = Calendar.getInstance().timeInMillis,
            notes = notes,
            isSuccessfullySynced = false,
            isMarkedAsDeleted = false,
            itemInfo = Member.ItemInfo(detailValue)
        )

        val id = repository.localDataSource.saveItem(newItem)
        WorkCollectionDataSource.Logger.logWork(repository.workDataSource)
        // The returned copy carries the id assigned by saveItem.
        return newItem.copy(id = id)
    }
}
