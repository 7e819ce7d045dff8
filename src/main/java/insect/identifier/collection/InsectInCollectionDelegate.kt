/*
 * Implements CollectionsByRefRepository by passing the local-id lookup to
 * InsectCollectionRepository and returning its flow unchanged.
 */
package insect.identifier.collection

import app.insect.collections.InsectCollectionRepository
import contract.CollectionsByRefRepository
import domain.ItemEntry
import java.util.UUID
import kotlinx.coroutines.flow.Flow

class InsectInCollectionDelegate(
    val insectInCollectionRepository: InsectCollectionRepository
) : CollectionsByRefRepository {

    override fun observeInsectInCollection(localId: UUID): Flow<ItemEntry> =
        insectInCollectionRepository.observeByLocalId(localId)
}
