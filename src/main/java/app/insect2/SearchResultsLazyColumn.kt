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
import insets.rememberBottomPadding
import kotlinx.coroutines.launch
import loading.isLoading
import search.InsectItem
import search.SearchResultState

@Composable
internal fun SearchResultsLazyColumn(
    modifier: Modifier = Modifier,
    searchResultState: SearchResultState,
    lazyPagingItems: LazyPagingItems<InsectItem>,
    listState: LazyListState,
    onItemClick: (InsectItem) -> Unit,
) {
    // The list's bottom padding is rememberBottomPadding plus a fixed 16.dp.
    val bottomPadding = rememberBottomPadding()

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
    ) {
        // Null entries still count toward itemCount but render nothing.
        items(lazyPagingItems.itemCount) { index ->
            lazyPagingItems[index]?.let { item ->
                SearchResultItem(
                    modifier = Modifier,
                    item = item,
                    onClick = { onItemClick(item) },
                )
            }
        }
    }

    // Passes the refresh loading flag, so the list jumps to the top each time a refresh finishes
    // loading.
    ScrollSearchResultsToTopLaunchedEffect(
        isLoading(lazyPagingItems.loadState.refresh),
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
    // Keyed on the flag, so it reruns only when the flag changes; prevHasItems starts false, so
    // the first composition never scrolls.
    LaunchedEffect(currentHasItems) {
        if (prevHasItems.value && !currentHasItems) launch {
            listState.scrollToItem(0)
        }
        prevHasItems.value = currentHasItems
    }
}
