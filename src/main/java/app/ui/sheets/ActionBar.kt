/*
 * Draws the selection-mode bar for the insect collection: a close icon, a one-line title and a
 * confirm button in a 64dp row below the status bar. Each tap is reported only through onAction,
 * as CloseClick or ConfirmClick, and the visible flag only switches the confirm button between
 * enabled and disabled.
 */
package app.ui.sheets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.collection.ui.InsectsCollectionActionUi
import insect.identifier.R
import androidx.compose.material3.Text
import app.compose.wrappers.iconButton
import app.ui.headers.ColorPalette

@Composable
fun ActionBar(onAction: (InsectsCollectionActionUi) -> Unit, visible: Boolean) {
    // statusBarsPadding pushes the row below the status bar, so the bar can sit at the top of the
    // screen without the status bar covering it.
    Box(Modifier.fillMaxWidth().statusBarsPadding()) {
        Row(
            modifier = Modifier.fillMaxWidth().height(64.dp).padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            iconButton(
                painter = painterResource(R.drawable.ic_nav_close),
                onClick = { onAction(InsectsCollectionActionUi.CloseClick) },
            )
            Spacer(Modifier.width(10.dp))
            // weight(1f) gives the title all width left after the icon, spacers and button, so a
            // long title is cut to one line with an ellipsis instead of pushing the button off the
            // row.
            Text(
                text = stringResource(R.string.collection_selection_title),
                modifier = Modifier.weight(1f),
                color = ColorPalette.textPrimary,
                fontSize = 14.sp,
                lineHeight = 22.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(Modifier.width(12.dp))
            // Despite its name, visible never hides the button; false only disables it, and the
            // disabled container keeps the enabled RGB channels with a lower alpha byte, so the
            // button stays in place but looks faded.
            Button(
                onClick = { onAction(InsectsCollectionActionUi.ConfirmClick) },
                modifier = Modifier,
                enabled = visible,
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFE96E3A),
                    contentColor = Color.White,
                    disabledContainerColor = Color(0x7AE96E3A),
                    disabledContentColor = Color.White.copy(alpha = 0.52f),
                ),
            ) { ButtonLabel() }
        }
    }
}
