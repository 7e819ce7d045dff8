/*
 * Draws the camera screen's top bar below the status bar, with close, info and optional torch
 * buttons in one row. Info and torch taps are sent to onAction as CameraEvent values, and close
 * calls onCloseRequest directly, so the caller owns every state change.
 */
package app.camera3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.camera.state.CameraEvent
import app.ui.button.ActionButton
import insect.identifier.R

@Composable
fun CameraActionButtons(
    showFlash: Boolean,
    flashOn: Boolean,
    onAction: (CameraEvent) -> Unit,
    modifier: Modifier,
    onCloseRequest: () -> Unit,
) {
    val alignment = Alignment.TopStart
    // Only this outer Box gets status bar padding; the caller's modifier goes on the inner Row
    // instead.
    Box(
        modifier = Modifier.statusBarsPadding(),
        contentAlignment = alignment
    ) {
        // The row always has three children, the third being the torch button or a spacer of the
        // same size, so SpaceEvenly keeps the first two in place when showFlash changes.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 20.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {

            ActionButton(
                action = onCloseRequest,
                drawableResId = R.drawable.ic_close,
            )

            ActionButton(
                action  = { onAction(CameraEvent.InfoBtnClicked)},
                drawableResId = R.drawable.ic_sell,
            )

            if (showFlash) {
                // The same TorchBtnClicked event is sent whether the torch is on or off; only the
                // icon follows flashOn, showing ic_flash_off while it is on.
                ActionButton(
                    action = { onAction(CameraEvent.TorchBtnClicked)},
                    drawableResId = if (flashOn) R.drawable.ic_flash_off else R.drawable.ic_flash_on
                )
            }else{
                // Keeps the row balanced when the flash button is hidden
                Spacer(modifier = Modifier.size(ActionButton.iconSize))
            }
        }

    }
}
