package app.insect2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

/**
 * Binds a loaded result into a visibility content slot that shows its count.
 */
internal fun resultStateLambda(result: SearchResults.Loaded): @Composable AnimatedVisibilityScope.() -> Unit = {
    SearchResultCount(result.count)
}
