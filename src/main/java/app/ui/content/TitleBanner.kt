/*
 * Shows the title at the bottom of the toolbar area, fading it in and out depending on the
 * disabled flag.
 */
package app.ui.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import animations.AnimatedFadeVisibility

@Composable
fun showTitleBanner(
    modifier: Modifier,
    title: String,
    disabled: Boolean
) {
    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        // The text is visible only while disabled is false, and it is pinned to the bottom with
        // 16dp padding.
        AnimatedFadeVisibility(
            !disabled,
            Modifier.fillMaxWidth().padding(16.dp).align(Alignment.BottomCenter)
        ) {
            FadeVisibleText(title)
        }
    }
}
