/*
 * Builds animated-visibility content that calls ResultCount with the given result's totalCount.
 */
package app.insect2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import search.ui.SearchResult

internal fun resultStateLambda(result: SearchResult.Results): @Composable AnimatedVisibilityScope.() -> Unit = {
    ResultCount(result.totalCount)
}
