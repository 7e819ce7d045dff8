/*
 * Holds the collection-picker screen state: the selection mode, the collections offered, and
 * whether the new-collection dialog is shown.
 */
package app.collection4

import app.collections.CollectionSelectMode
import app.mvi.UiState
import app.preview.model.PreviewSource

data class SelectInsectsCollectionStateUi(
    val mode: CollectionSelectMode = CollectionSelectMode.ADD_TO_COLLECTION,
    val collections: List<PreviewSource> = emptyList(),
    val showAddNewCollectionDialog: Boolean = false
) : UiState
