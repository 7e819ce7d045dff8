package app.collection.ui

import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each selection state downstream as only its selectedIds set, with no filtering or
 * deduplication.
 */
internal class MappingCollector(
    private val downstream: FlowCollector<Set<UUID>>
) : FlowCollector<InsectsCollectionViewModel.SelectionState> {

    override suspend fun emit(value: InsectsCollectionViewModel.SelectionState) {
        downstream.emit(value.selectedIds)
    }
}
