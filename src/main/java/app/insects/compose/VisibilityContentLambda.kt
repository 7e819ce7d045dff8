/*
 * Shows the add button, enabled while state.isOnTop is true. A click emits the TabsTalnoNor entry
 * of the pager's current page into tabFlow via tryEmit, which drops the value instead of
 * suspending when the buffer is full.
 */
package app.insects.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.MutableSharedFlow
import talnonor.TalnoNorState
import talnonor.TabsTalnoNor

@Composable
fun AnimatedVisibilityScope.VisibilityContent(
    state: TalnoNorState,
    tabFlow: MutableSharedFlow<TabsTalnoNor>,
    pagerState: PagerState,
) {
    ClickableIcon(
        enabled = state.isOnTop,
        onClick = {
            // Hands the currently shown tab to the page content
            tabFlow.tryEmit(TabsTalnoNor.entries[pagerState.currentPage])
        },
    )
}
