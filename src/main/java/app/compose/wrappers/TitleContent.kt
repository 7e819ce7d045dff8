package app.compose.wrappers

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Title shown inside the fade animation of the collapsing toolbar
 */
@JvmInline
value class TitleContent(
    val title : String
) {
    /**
     * Each call builds a new lambda. The AnimatedVisibilityScope receiver lets it be passed
     * straight in as AnimatedFadeVisibility content.
     */
    operator fun invoke(): @Composable AnimatedVisibilityScope.() -> Unit = {
        titleText(
            modifier = Modifier.fillMaxWidth(),
            title = title)
    }
}
