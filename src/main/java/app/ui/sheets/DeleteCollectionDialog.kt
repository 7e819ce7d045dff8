/*
 * Builds the confirmation alert for deleting a collection. The title format takes collectionName,
 * while the message, confirm and cancel labels are fixed resources. alertDialog receives all of
 * these with the caller's onDismiss and onConfirm, and colors the confirm action with
 * ColorPalette.primary.
 */
package app.ui.sheets

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.headers.ColorPalette
import dialogs.alertDialog
import insect.identifier.R

/** Asks before deleting the collection named [collectionName]; confirming calls [onConfirm]. */
@Composable
fun DeleteCollectionDialog(
    collectionName: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Only the title varies from one collection to another.
    val title = stringResource(R.string.delete_collection_dialog_title, collectionName)
    val description = stringResource(R.string.delete_collection_dialog_message)
    val confirmText = stringResource(R.string.delete)
    val dismissText = stringResource(R.string.cancel)
    alertDialog(
        title = title,
        text = description,
        confirmText = confirmText,
        dismissText = dismissText,
        onDismiss = onDismiss,
        onConfirm = onConfirm,
        confirmColor = ColorPalette.primary,
    )
}
