/*
 * Draws a paged list's loading indicators and reports its load errors. SearchLoadStates is the
 * entry point. It pads the indicators above the navigation bar, shows a full loading screen on the
 * first load and a thin progress bar on later loads, and forwards errors to onError.
 */
package app.insect2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.ui.home.HomeScreen
import app.ui.insets.rememberBottomInsetAsState

@Composable
fun ShowLoadingIndicator(
    modifier: Modifier = Modifier,
    lazyPagingItems: LazyPagingItems<*>
) {
    // Only the first load with nothing on screen shows the full HomeScreen. A refresh that happens
    // while items are already shown is handled by the progress bar below.
    if (lazyPagingItems.loadState.refresh is LoadState.Loading && lazyPagingItems.itemCount == 0) {
        HomeScreen(modifier = modifier, showIcon = false)
    }
}

@Composable
fun BoxScope.ShowLoadMoreIndicator(
    modifier: Modifier = Modifier,
    lazyPagingItems: LazyPagingItems<*>
) {
    // This needs at least one item, so it never shows together with the full loading screen. It
    // appears during both append and refresh loads.
    if ((lazyPagingItems.loadState.append is LoadState.Loading || lazyPagingItems.loadState.refresh is LoadState.Loading) && lazyPagingItems.itemCount > 0) {
        LinearProgressIndicator(modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter))
    }
}

@Composable
fun SearchLoadErrorStateLaunchedEffect(
    loadState: CombinedLoadStates,
    onError: (Throwable) -> Unit
) {
    // The effect restarts each time a different CombinedLoadStates value arrives, so a single
    // error state triggers onError once rather than on every recomposition.
    LaunchedEffect(loadState) {
        // Only one error is reported, checked in this order: refresh, then append, then prepend.
        // If refresh and append both failed, only the refresh error reaches onError.
        val error = when {
            loadState.refresh is LoadState.Error -> (loadState.refresh as LoadState.Error).error
            loadState.append is LoadState.Error -> (loadState.append as LoadState.Error).error
            loadState.prepend is LoadState.Error -> (loadState.prepend as LoadState.Error).error
            else -> null
        }
        error?.let { onError(it) }
    }
}

@Composable
fun SearchLoadStates(
    modifier: Modifier = Modifier,
    lazyPagingItems: LazyPagingItems<*>,
    onError: (Throwable) -> Unit
) {
    // These insets are read as state, so the padding updates when the keyboard opens or closes.
    val imeBottom = rememberBottomInsetAsState(WindowInsets.ime)
    val navigationBarsBottom = rememberBottomInsetAsState(WindowInsets.navigationBars)
    // While the keyboard is shown no navigation bar padding is needed
    Box(modifier = modifier.padding(bottom = if (imeBottom.value > 0.dp) 0.dp else navigationBarsBottom.value)) {
        ShowLoadingIndicator(lazyPagingItems = lazyPagingItems)
        ShowLoadMoreIndicator(lazyPagingItems = lazyPagingItems)
    }
    // This sits outside the Box because it adds no UI; it only watches lazyPagingItems.loadState.
    SearchLoadErrorStateLaunchedEffect(loadState = lazyPagingItems.loadState, onError = onError)
}
