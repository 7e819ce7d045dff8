/*
 * Places the label between a 16dp-wide spacer on the icon side and a 32dp-wide spacer before the
 * FAB's trailing edge.
 */
package app.addbutton

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun AnimatedVisibilityScope.ColumnContent(content: @Composable () -> Unit) {
  Row {
    Spacer(Modifier.padding(8.dp))
    content()
    Spacer(Modifier.padding(16.dp))
  }
}
