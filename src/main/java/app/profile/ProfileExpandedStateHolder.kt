/*
 * Keeps four expanded/collapsed flags for profile sections in a flow obtained from the
 * SavedStateHandle, so they live with the saved state rather than only in memory. A section toggle
 * picks the flag from the item's subtype and updates just that flag; observers read stateFlow.
 */
package app.profile

import androidx.lifecycle.SavedStateHandle
import app.species.info.InfoItem.ExpandableControl
import app.species.info.InfoItem.ExpandableDescription
import app.species.info.InfoItem.ExpandableHabitats
import app.species.info.InfoItem.ExpandableItem
import app.species.info.InfoItem.ExpandablePrevention
import app.ui.util2.getMutableStateFlow
import features.objectinfo.ui.ProfileExpandedState
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** Holds [ProfileExpandedState] in saved state. */
class ProfileExpandedStateHolder(
    savedState: SavedStateHandle,
) {
    /**
     * Stored under the key "ProfileExpandedState"; the four-false default means every section
     * starts collapsed.
     */
    val state =
        savedState.getMutableStateFlow("ProfileExpandedState", ProfileExpandedState(false, false, false, false))
    /**
     * Read-only view of state for collectors.
     */
    val stateFlow = state.asStateFlow()

    /**
     * update retries copy until its compare-and-set wins, so concurrent toggles of different
     * sections do not overwrite each other.
     */
    fun onItemChanged(item: ExpandableItem, isExpanded: Boolean) {
        when (item) {
            is ExpandableDescription -> state.update { it.copy(descriptionExpanded = isExpanded) }
            is ExpandableHabitats -> state.update { it.copy(habitatsExpanded = isExpanded) }
            is ExpandableControl -> state.update { it.copy(controlExpanded = isExpanded) }
            is ExpandablePrevention -> state.update { it.copy(preventionExpanded = isExpanded) }
        }
    }
}
