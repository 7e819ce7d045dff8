package app.addbutton

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.FloatingActionButtonElevation
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Expandable FAB whose label can be shown or hidden next to its icon.
 *
 * @param onClick to handle the actual click.
 * @param modifier to apply the application desired modifier.
 * @param interactionSource hoisted as it is used to trigger the on press animations.
 * @param shape of the FAB.
 * @param containerColor background color of the FAB.
 * @param contentColor color of the FAB content.
 * @param elevation to modify the shadow of the FAB.
 * @param icon to show in the FAB.
 * @param label to show that is attached to the [icon].
 * @param targetVisible if the label is visible.
 * @param initialVisible if the label is visible before [targetVisible] is applied.
 */
@Composable
fun AddFab(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  shape: Shape = fabDefaultShape(),
  containerColor: Color = MaterialTheme.colors.secondary,
  contentColor: Color = contentColorFor(containerColor),
  elevation: FloatingActionButtonElevation = fabDefaultElevation(),
  icon: @Composable () -> Unit,
  label: @Composable () -> Unit,
  targetVisible: Boolean,
  initialVisible: Boolean = true,
) {
  // containerColor maps to Material's backgroundColor. The default contentColor is derived from
  // the container through contentColorFor.
  FloatingActionButton(
      onClick = onClick,
      modifier = modifier,
      interactionSource = interactionSource,
      shape = shape,
      backgroundColor = containerColor,
      contentColor = contentColor,
      elevation = elevation,
  ) {
    // label goes in as the content argument. The icon always shows, and only the label and spacers
    // animate.
    AnimatedAddButton(label, icon, targetVisible, initialVisible)
  }
}

/**
 * The FAB rests at 6dp and rises to 12dp while pressed and 8dp on focus or hover.
 */
@Composable
private fun fabDefaultElevation() = FloatingActionButtonDefaults.elevation(
    defaultElevation = 6.dp,
    pressedElevation = 12.dp,
    focusedElevation = 8.dp,
    hoveredElevation = 8.dp,
)

/**
 * 50% corners round both ends fully, so the FAB keeps a pill shape as the label widens it.
 */
@Composable
private fun fabDefaultShape(): Shape = MaterialTheme.shapes.small.copy(CornerSize(percent = 50))
