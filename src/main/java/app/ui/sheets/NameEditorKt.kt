/*
 * Shows the edit-name dialog and the delete-confirmation dialog according to two state flags, and
 * turns their dismiss, rename and confirm callbacks into collection actions. If both flags are
 * set, both dialogs show.
 */
package app.ui.sheets

import androidx.compose.runtime.Composable
import app.collection.ui.InsectsCollectionActionUi
import app.collection.ui.InsectsCollectionStateUi
import app.collections.ui.CollectionNameMode
import app.collections.ui.showNameDialog
import app.preview.model.PreviewSource

@Composable
fun NameEditor(
    state: InsectsCollectionStateUi,
    onAction: (InsectsCollectionActionUi) -> Unit,
) {
    val source = state.collection
    if (state.showEditCollectionName) {
        // Only PreviewSource.UserPreviews carries a name, so any other source opens the editor
        // with an empty name.
        val name = (source as? PreviewSource.UserPreviews)?.name ?: ""
        showNameDialog(
            CollectionNameMode.Edit,
            name,
            { onAction(InsectsCollectionActionUi.DismissNameEditor) },
            { newName: String -> onAction(InsectsCollectionActionUi.NameChanged(newName)) },
        )
    }
    if (state.showDeleteCollectionWarning) {
        val collectionName = (source as? PreviewSource.UserPreviews)?.name ?: ""
        DeleteCollectionDialog(
            collectionName,
            { onAction(InsectsCollectionActionUi.DismissDeleteConfirmation) },
            { onAction(InsectsCollectionActionUi.ConfirmDelete) },
        )
    }
}
