/*
 * Supplies the leading spacer shown before the icon while the label is visible; padding on every
 * side makes it 32dp wide.
 */
package app.addbutton

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun AnimatedVisibilityScope.AnimatedVisibilityContent() {
  Spacer(Modifier.padding(16.dp))
}
