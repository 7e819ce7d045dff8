/*
 * Exposes the leading spacer, icon and "Add" label composables as reusable lambda values; the
 * spacer lambda needs an AnimatedVisibilityScope receiver.
 */
package app.addbutton

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal object AddButtonContent {
  val addButtonContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    AnimatedVisibilityContent()
  }

  val icon: @Composable () -> Unit = {
    IconContent()
  }

  val addLabel: @Composable () -> Unit = {
    AddLabelContent()
  }
}
