/*
 * Builds the collection's modal options sheet. Its content is a column of ActionButtons, each
 * present only when its flag in CollectionOptionsMenu is set. Each button sends exactly one
 * InsectsCollectionActionUi value through onAction. The layout's own content is empty, so this
 * composable adds only the sheet and its scrim wherever the caller places it.
 */
package app.ui.sheets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.collection.ui.CollectionOptionsMenu
import app.collection.ui.InsectsCollectionActionUi
import insect.identifier.R

/**
 * The collection's options sheet: select items, rename and delete the collection, each offered as
 * [options] allows. Showing and hiding follow [sheetState] only.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun InsectsCollectionOptionsBottomSheet(
    sheetState: ModalBottomSheetState,
    options: CollectionOptionsMenu,
    onAction: (InsectsCollectionActionUi) -> Unit,
) {
    // Only the top corners are rounded (8dp), so the sheet meets the bottom edge square.
    ModalBottomSheetLayout(
        sheetContent = {
            Column(Modifier.fillMaxWidth().navigationBarsPadding()) {
                // Together with the matching spacer at the end, this gives 12dp above the first
                // button and below the last. When all three flags are false, the sheet holds only
                // this 24dp of space.
                Spacer(modifier = Modifier.height(12.dp))
                // The selection entry comes first and sends SelectItemsClick.
                if (options.isSelectProgressAvailable) {
                    // Clicking only sends the action. Nothing here hides the sheet.
                    ActionButton(
                        R.drawable.ic_check_white_24dp,
                        R.string.collection_selection_title,
                        onClick = { onAction(InsectsCollectionActionUi.SelectItemsClick) }
                    )
                }
                // Rename is offered only when isEditProgressAvailable is set, and it sends
                // EditNameClick.
                if (options.isEditProgressAvailable) {
                    ActionButton(
                        R.drawable.edit_note_24px,
                        R.string.collection_option_rename,
                        onClick = { onAction(InsectsCollectionActionUi.EditNameClick) }
                    )
                }
                // Delete is gated by options.visible, unlike the other two entries, which have
                // their own flags.
                if (options.visible) {
                    ActionButton(
                        R.drawable.ic_swipe_delete,
                        R.string.delete,
                        onClick = { onAction(InsectsCollectionActionUi.DeleteCollectionClick) }
                    )
                }
                // navigationBarsPadding on the column puts this bottom gap above the navigation
                // bar, not behind it.
                Spacer(modifier = Modifier.height(12.dp))
            }
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        sheetBackgroundColor = Color.White,
        content = {}
    )
}
