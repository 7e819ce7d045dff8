/*
 * Shows insight content as a vertically scrolling list, drawing each entry with the composable for
 * its variant and passing every click, with the tapped item, back through one callback. The key
 * and typeId extensions below feed the lazy list: entries keep their row state across updates by
 * key, and entries with the same content type can reuse each other's layouts.
 */
package app.explore.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import insight.InsightContent
import app.premium.PremiumBanner
import java.util.UUID

@Composable
fun ItemList(
    modifier: Modifier,
    listState: LazyListState,
    contentPadding: PaddingValues,
    items: List<InsightContent>,
    onItemClick: (InsightContent) -> Unit,
) {
    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Keys must be unique within the list, because Compose rejects duplicates, and Video and
        // RalvaRix entries take theirs from contentId.
        items(items, key = { it.key() }, contentType = { it.typeId() }) { item ->
            when (item) {
                InsightContent.SubscriptionBanner -> PremiumBanner { onItemClick(item) }
                is InsightContent.Video -> ItemRow(item) { onItemClick(item) }
                is InsightContent.RalvaRix -> ExploreContentItem(item) { onItemClick(item) }
            }
        }
    }
}

// Content type per kind of list entry, used for item reuse.
fun InsightContent.typeId(): Int {
    return when (this) {
        // Each variant maps to a distinct value, so rows of different kinds are never recycled
        // into one another.
        InsightContent.SubscriptionBanner -> 100
        is InsightContent.Video -> 101
        is InsightContent.RalvaRix -> 102
    }
}

// The banner has no id of its own, so it gets a random key.
fun InsightContent.key(): String {
    return when (this) {
        InsightContent.SubscriptionBanner -> UUID.randomUUID().toString()
        is InsightContent.Video -> contentId
        is InsightContent.RalvaRix -> contentId
    }
}
