/*
 * Builds the add bottom sheet. showBottomBar hosts showSheetContent in a ModalBottomSheetLayout
 * driven by the caller's sheetState. The content is a title and two ActionButton rows, and each
 * tap sends an InsectsCollectionActionUi value to onAction. Opening and hiding the sheet belongs
 * to whoever owns sheetState; this code only draws the sheet and reports taps.
 */
package app.ui.sheets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import app.collection.ui.InsectsCollectionActionUi
import insect.identifier.R
import app.ui.headers.ColorPalette

object SheetComposables {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun showBottomBar(
        sheetState: ModalBottomSheetState,
        onAction: (InsectsCollectionActionUi) -> Unit
    ) {
        // Content is empty, so this layout adds only the sheet, and the scrim while the sheet is
        // open, over whatever it is placed on. Only the top corners are rounded, by 8 dp.
        ModalBottomSheetLayout(
            sheetContent = { showSheetContent(onAction) },
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
            sheetBackgroundColor = Color.White,
            content = {}
        )
    }

    @Composable
    fun showSheetContent(onAction: (InsectsCollectionActionUi) -> Unit) {
        // navigationBarsPadding keeps the last row above the system navigation bar.
        Column(Modifier.fillMaxWidth().navigationBarsPadding()) {
            Text(
                text = stringResource(R.string.add_sheet_title),
                modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
                color = ColorPalette.textPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The camera row sends AddByCameraClick.
            ActionButton(
                R.drawable.ic_add_sheet_camera,
                R.string.add_sheet_take_photo,
                onClick = { onAction(InsectsCollectionActionUi.AddByCameraClick) }
            )
            // The gallery row sends AddBySearchClick. The onAction handler decides what that
            // action opens.
            ActionButton(
                R.drawable.ic_add_sheet_gallery,
                R.string.add_sheet_choose_from_gallery,
                onClick = { onAction(InsectsCollectionActionUi.AddBySearchClick) }
            )
            // Matching 12 dp spacers above and below the rows balance the sheet's vertical
            // spacing.
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}
