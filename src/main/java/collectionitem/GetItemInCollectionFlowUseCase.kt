package collectionitem

import app.collections.model.ItemEntry
import app.insect.collections.InsectCollectionRepository
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The collection item with the given local id, or null when no collection holds it.
 */
class GetItemInCollectionFlowUseCase(
    private val repository: InsectCollectionRepository,
) {
    operator fun invoke(itemLocalId: UUID): Flow<ItemEntry?> = flow {
        emit(repository.getAll().firstOrNull { it.localId == itemLocalId })
    }
}
