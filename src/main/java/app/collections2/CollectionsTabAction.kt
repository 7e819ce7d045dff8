/*
 * Intents the collections tab sends to the view model's onAction, which handles each one in its
 * own branch.
 */
package app.collections2

import app.preview.model.PreviewSource

sealed interface CollectionsTabAction {

    data object AddCollectionBtnClicked : CollectionsTabAction

    /**
     * A null newName only closes the dialog, while a non-null name also creates a collection and
     * opens it.
     */
    data class AddCollectionDialogDismissed(
        val newName: String? = null,
    ) : CollectionsTabAction

    data class CollectionItemClicked(
        val item: PreviewSource,
    ) : CollectionsTabAction

    data class SaveInitialFirstVisibleItemValues(
        val firstVisibleItemIndex: Int,
        val firstVisibleItemScrollOffset: Int
    ) : CollectionsTabAction

}
