/*
 * Shows the content items in a lazy vertical list with 16dp side padding and 16dp between rows,
 * building the rows through contentItemsContent and passing explore-more clicks straight through.
 */
package app.ui.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import feed.InsightItem
import insets.rememberNavigationBarHeight
import insight.InsightContent

@Composable
fun showContentItems(
    modifier: Modifier,
    listState: LazyListState = rememberLazyListState(),
    contentItems: List<InsightItem>,
    onExploreMoreContentClicked: (InsightContent) -> Unit
) {
    val navigationBarHeight by rememberNavigationBarHeight()
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = listState,
        // Bottom padding keeps the last item clear of the navigation bar
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 24.dp,
            end = 16.dp,
            bottom = navigationBarHeight + 24.dp
        ),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The row content comes from contentItemsContent, which receives the same click callback.
        contentItemsContent(contentItems, onExploreMoreContentClicked)
    }
}
