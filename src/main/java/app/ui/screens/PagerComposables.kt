/*
 * Provides a shared RowScope label lambda that shows the localized next string at 16sp.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.R

/** Label content of a button. */
object PagerComposables {

  /**
   * Held as a val, so all callers reuse one lambda.
   */
  val buttonContent: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(id = R.string.next),
      fontSize = 16.sp,
    )
  }
}
