/*
 * Adds an insect to a collection, tells the SyncController that an item was added, and returns the
 * stored entry.
 */
package collections

import app.collections.model.ItemEntry
import app.insect.collections.CollectionsRepository
import app.repository.SyncController
import java.util.UUID

/**
 * Adds an insect to a collection and reports the addition to the rate-us prompt.
 */
class AddItemToCollectionUseCase(
    private val collectionsRepository: CollectionsRepository,
    private val rateUsInteractor: SyncController,
) {
    suspend operator fun invoke(
        collectionLocalId: UUID,
        serverObjectId: String,
        userImage: String?,
        trackingId: Long?,
        objectInfoId: Long = 0,
    ): ItemEntry {
        val item = collectionsRepository.addItemToCollection(collectionLocalId, serverObjectId, trackingId, userImage, objectInfoId)
        // This runs only after the repository call returns, so if addItemToCollection throws, no
        // notification is sent and the exception reaches the caller.
        rateUsInteractor.onItemAddedToCollection()
        return item
    }
}
