/*
 * Holds the two button contents used by the crop controls: a 16sp medium-weight save label in a
 * fixed green, and a check icon with no content description. Each is a RowScope lambda, so it can
 * be passed directly as the content of a Button or TextButton.
 */
package app.crop

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import insect.identifier.R

object CropButtonStyles {
  val TextButtonComposable: @Composable RowScope.() -> Unit = {
    TextButtonContent()
  }

  val ButtonComposable: @Composable RowScope.() -> Unit = {
    ButtonIconContent()
  }
}

@Composable
private fun RowScope.TextButtonContent() {
  Text(
      text = stringResource(R.string.button_crop_save),
      color = Color(0xFF4B8839),
      fontSize = 16.sp,
      fontWeight = FontWeight.Medium
  )
}

@Composable
private fun RowScope.ButtonIconContent() {
  Image(painter = painterResource(R.drawable.ic_check_white_24dp), contentDescription = null)
}
