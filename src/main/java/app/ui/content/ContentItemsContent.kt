package app.ui.content

import androidx.compose.foundation.lazy.LazyListScope
import app.explore.ui.key
import app.explore.ui.typeId
import feed.InsightItem
import insight.InsightContent

/**
 * The article's entries as lazy list items. Linked content is keyed and typed by its content;
 * the other entries get a key from their position and a fixed type per kind.
 */
fun LazyListScope.contentItemsContent(
    contentItems: List<InsightItem>,
    onExploreMoreContentClicked: (InsightContent) -> Unit
) {
    items(
        count = contentItems.size,
        key = { index ->
            when (val item = contentItems[index]) {
                is InsightItem.ContentItem -> item.content.key()
                else -> "insight-item-$index"
            }
        },
        contentType = { index ->
            when (val item = contentItems[index]) {
                is InsightItem.CardItem -> 1
                is InsightItem.TextItem -> 2
                is InsightItem.InfoItem -> 3
                InsightItem.FooterItem -> 4
                InsightItem.HeaderItem -> 5
                is InsightItem.ContentItem -> item.content.typeId()
            }
        },
        itemContent = ItemRenderer(contentItems, onExploreMoreContentClicked)
    )
}
