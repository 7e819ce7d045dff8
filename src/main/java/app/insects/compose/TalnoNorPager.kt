/*
 * Builds a Scaffold with ScreenContent as its top bar, an add button shown only on page 0, and a
 * horizontal pager filling the padded body. Each page gets the TabsTalnoNor entry at its index and
 * the shared tabFlow, into which the add button emits, so page content can collect that flow to
 * learn of clicks.
 */
package app.insects.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.flow.MutableSharedFlow
import talnonor.TalnoNorAction
import talnonor.TalnoNorState
import talnonor.TabsTalnoNor

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TalnoNorPager(
    pagerState: PagerState,
    state: TalnoNorState,
    onAction: (TalnoNorAction) -> Unit,
    page: @Composable PagerScope.(TabsTalnoNor, MutableSharedFlow<TabsTalnoNor>) -> Unit,
) {
    // Scope for the tab-click coroutines, cancelled when this composable leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the pages and the button share one flow across recompositions; there is no
    // replay, and one buffered slot lets tryEmit succeed while a collector is still busy with an
    // earlier tab.
    val tabFlow: MutableSharedFlow<TabsTalnoNor> = remember {
        MutableSharedFlow(extraBufferCapacity = 1)
    }

    Scaffold(
        topBar = {
            ScreenContent(pagerState, onAction, coroutineScope)
        },
        floatingActionButton = {
            AnimatedVisibility(visible = pagerState.currentPage == 0) {
                VisibilityContent(state, tabFlow, pagerState)
            }
        },
        backgroundColor = Color.Transparent,
    ) { innerPadding ->
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
        ) { pageIndex ->
            page(TabsTalnoNor.entries[pageIndex], tabFlow)
        }
    }
}
