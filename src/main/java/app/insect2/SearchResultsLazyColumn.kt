/*
 * Shows paged search results in a padded, spaced LazyColumn and returns the list to its first item
 * when a paging refresh finishes. The column and the effect share one LazyListState, so the
 * effect's scroll moves the visible list.
 */
package app.insect2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.LoadState
import app.ui.insets.rememberBottomInsetAsState
import kotlinx.coroutines.launch
import search.ui.SearchInsectInfoUi
import search.ui.SearchResult

@Composable
internal fun SearchResultsLazyColumn(
    modifier: Modifier = Modifier,
    searchResultState: SearchResult,
    lazyPagingItems: LazyPagingItems<SearchInsectInfoUi>,
    listState: LazyListState,
    onItemClick: (SearchInsectInfoUi) -> Unit,
) {
    // The list's bottom padding is the navigation bar inset plus a fixed 16.dp.
    val bottomPadding = rememberBottomInsetAsState()

    LazyColumn(
        modifier = modifier
            .fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(
            start = 16.dp,
            end = 16.dp,
            top = 8.dp,
            bottom = bottomPadding.value + 16.dp,
        ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        content = ListItemsContent(lazyPagingItems, searchResultState, onItemClick),
    )

    // This is true while the paging refresh loads, and its drop to false triggers the scroll to
    // the top.
    ScrollSearchResultsToTopLaunchedEffect(
        lazyPagingItems.loadState.refresh is LoadState.Loading,
        listState,
    )
}

@Composable
internal fun ScrollSearchResultsToTopLaunchedEffect(
    currentHasItems: Boolean,
    listState: LazyListState,
) {
    // 値が true から false に変わったときに先頭へスクロールする
    var prevHasItems = remember { mutableStateOf(false) }
    // The effect restarts whenever the key changes, and a restart cancels any scroll still in
    // progress.
    LaunchedEffect(currentHasItems) {
        if (prevHasItems.value && !currentHasItems) launch {
            listState.scrollToItem(0)
        }
        // The value is stored after the check, so a run with key false after a run with key true
        // scrolls once.
        prevHasItems.value = currentHasItems
    }
}
