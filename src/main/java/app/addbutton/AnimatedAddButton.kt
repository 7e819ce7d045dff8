/*
 * Places the icon in a row between a leading spacer and the trailing label, which one shared
 * transition shows and hides together.
 */
package app.addbutton

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment

@Composable
internal fun AnimatedAddButton(
  content: @Composable () -> Unit,
  icon: @Composable () -> Unit,
  targetVisible: Boolean,
  initialVisible: Boolean,
) {
  Row(verticalAlignment = Alignment.CenterVertically) {
    // Remembered, so initialVisible only applies on the first composition.
    val transition = remember {
      MutableTransitionState(initialVisible)
    }

    AnimatedVisibility(
        transition,
        content = AddButtonContent.addButtonContent,
    )

    icon()

    AnimatedVisibility(transition) {
      ColumnContent(content)
    }

    // Setting targetState here moves both AnimatedVisibility blocks toward targetVisible at once.
    transition.targetState = targetVisible
  }
}
