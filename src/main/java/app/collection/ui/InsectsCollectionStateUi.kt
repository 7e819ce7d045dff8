/*
 * Holds the collection screen's whole UI state as one immutable value; every field has a default,
 * so the no-argument constructor gives the starting state.
 */
package app.collection.ui

import app.mvi.UiState
import app.preview.model.PreviewSource

data class InsectsCollectionStateUi(
    val collection: PreviewSource = PreviewSource.SavedPreviews(),

    val isSelectionMode: Boolean = false,
    val isSelectionNextStepAvailable: Boolean = false,
    val selectedItemsCount: Int = 0,

    val items: List<CollectionItem> = emptyList(),
    val optionsMenu: CollectionOptionsMenu = CollectionOptionsMenu(
        visible = true,
        isSelectProgressAvailable = true,
        isEditProgressAvailable = true,
    ),

    val showEditCollectionName: Boolean = false,
    val showDeleteCollectionWarning: Boolean = false,
) : UiState
