/*
 * Draws a clear-icon button for use inside an AnimatedVisibility block. As an
 * AnimatedVisibilityScope extension it can only be called there, and its icon has no content
 * description.
 */
package app.collections.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable

@Composable
fun AnimatedVisibilityScope.FadeVisibilityContent(onClick: () -> Unit) {
  IconButton(
    onClick = onClick,
    content = { Icon(imageVector = Icons.Default.Clear, contentDescription = null) }
  )
}
