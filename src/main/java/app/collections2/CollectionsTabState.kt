/*
 * Screen state for the collections tab: the list shown, the scroll position saved for restoring,
 * and whether the add-collection dialog is visible.
 */
package app.collections2

import app.mvi.UiState
import app.preview.model.PreviewSource

data class InsectCollectionsTabStateUi(
    val collections: List<PreviewSource> = emptyList(),
    val initialFirstVisibleItemIndex: Int = 0,
    val initialFirstVisibleItemScrollOffset: Int = 0,
    val showAddCollectionDialog: Boolean = false,
) : UiState
