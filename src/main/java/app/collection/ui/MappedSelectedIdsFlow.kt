/*
 * Turns a saved selection-state flow into a flow of selected id sets by wrapping each collector in
 * a MappingCollector.
 */
package app.collection.ui

import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ui.util2.SavedStateMutableStateFlow

internal class MappedSelectedIdsFlow(
    private val source: SavedStateMutableStateFlow<InsectsCollectionViewModel.SelectionState>
) : Flow<Set<UUID>> {

    override suspend fun collect(
        collector: FlowCollector<Set<UUID>>
    ) {
        source.collect(MappingCollector(collector))
    }
}
