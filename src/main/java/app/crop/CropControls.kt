/*
 * Builds the bottom crop toolbar: a full-width panel with a gradient background and rounded top
 * corners. It holds a row made of a text button, a round 80dp check button and an empty slot. The
 * text button and the trailing spacer share the leftover width equally, so the round button stays
 * horizontally centred. Both buttons send the same CropImageAction.CropImageBtnClicked to
 * onAction, so callers handle one action whichever button is pressed.
 */
package app.crop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.camera3.gradientBrush
import app.camera3.spacerHeight
import app.ui.headers.ColorPalette
import app.insect.crop.CropImageAction

@Composable
fun CropSurface(
  modifier: Modifier,
  onAction: (CropImageAction) -> Unit
) {
      // The circle is tinted a translucent green; CropBoxButton fills it less 8dp of padding on
      // each side, so the check button is 64dp across.
      Surface(
        modifier = modifier.size(80.dp),
        shape = CircleShape,
        color = Color(0x3D4B8839),
        content = CropBoxButton(onAction),
      )
}

@Composable
fun CropToolbar(
  modifier: Modifier = Modifier,
  onAction: (CropImageAction) -> Unit
) {
      Box(
        modifier = modifier
          .fillMaxWidth()
          .background(gradientBrush, RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
      ) {
           // The navigation-bar padding sits inside the gradient box, so the row stays clear of
           // the system bar while the background still reaches under it.
           Box(
                modifier = Modifier.fillMaxWidth().navigationBarsPadding()
             ) {
               // Children of a Box overlap, so this spacer does not push the row down; it only
               // keeps the box at least the capture panel's height tall.
               Spacer(Modifier.height(spacerHeight.dp))

               Row(
                 modifier = Modifier.align(Alignment.Center).fillMaxWidth(),
                 verticalAlignment = Alignment.CenterVertically
               ) {
                 // Weight 1 here and on the trailing spacer split the remaining width evenly
                 // around the fixed 80dp surface.
                 CropActionButton(modifier = Modifier.weight(1f), onAction = onAction)
                 CropSurface(modifier = Modifier, onAction = onAction)
                 Spacer(Modifier.weight(1f))
               }
             }
      }
}

@Composable
fun CropActionButton(
  modifier: Modifier,
  onAction: (CropImageAction) -> Unit
) {
      Box(
        modifier = modifier
      ) {
           // Centred in its weighted box, so the label sits midway between the start edge and the
           // round button.
           TextButton(
          onClick = { onAction(CropImageAction.CropImageBtnClicked) },
          modifier = Modifier.align(Alignment.Center),
          content = CropButtonStyles.TextButtonComposable
        )

      }
}

/**
 * The round check button inside the crop surface; it asks for the crop of the framed region.
 */
fun CropBoxButton(onAction: (CropImageAction) -> Unit): @Composable () -> Unit = {
  Button(
    onClick = { onAction(CropImageAction.CropImageBtnClicked) },
    modifier = Modifier.fillMaxSize().padding(8.dp),
    shape = CircleShape,
    contentPadding = PaddingValues(0.dp),
    colors = ButtonDefaults.buttonColors(backgroundColor = ColorPalette.primary),
    content = CropButtonStyles.ButtonComposable,
  )
}
