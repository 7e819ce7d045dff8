/*
 * Draws the top app bar of the profile editing screen. A spacer matches the status bar height,
 * followed by a 64dp row with a back button, a title that takes the remaining width and a save
 * button. Both buttons only report EditProfileActionUi values through onAction. The save button
 * hides the software keyboard first.
 */
package app.collections.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import editprofile.EditProfileActionUi
import insect.identifier.R
import app.ui.headers.ColorPalette

@Composable
fun TopBar(modifier: Modifier = Modifier, onAction: (action: EditProfileActionUi) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        // Reserves the status bar inset so the row is not drawn under the status bar when content
        // extends behind the system bars.
        Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
        Row(
            Modifier
                .fillMaxWidth()
                .height(64.dp)
                .padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = { onAction(EditProfileActionUi.BackBtnClicked) }) {
                Icon(painter = painterResource(id = R.drawable.baseline_arrow_back_ios_24), contentDescription = null)
            }
            // The caller's modifier goes to the title only. weight(1f) lets the title fill the
            // row's spare width, which pushes the check button to the end.
            Text(
                text = stringResource(id = 2131689803),
                modifier = modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp),
                color = ColorPalette.titleColor,
                fontSize = 22.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // Read during composition for use in the click handler; it can be null, hence the safe
            // call below.
            val keyboardController = LocalSoftwareKeyboardController.current
            IconButton(
                onClick = {
                    keyboardController?.hide()
                    onAction(EditProfileActionUi.SaveProfileClicked)
                },
            ) {
                Icon(imageVector = Icons.Filled.Check, contentDescription = null)
            }
        }
    }
}
