/*
 * Lists every UI action that SelectInsectCollectionViewModel.onAction handles, one branch each.
 */
package app.collection4

import app.preview.model.PreviewSource

sealed interface SelectAction {
    data object CloseClicked : SelectAction
    data class CollectionItemClicked(val item: PreviewSource) : SelectAction
    /**
     * A null name means the dialog was dismissed, so the dialog is hidden and no collection is
     * created.
     */
    data class NewCollectionNameSubmitted(val newName: String? = null) : SelectAction
    data object AddCollectionClicked : SelectAction
    data class ItemsCountChanged(val itemsCount: Int) : SelectAction
    data object SheetShown : SelectAction
}
