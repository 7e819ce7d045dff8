/*
 * Builds the item-content lambda for a lazy list. It picks a drawing function by the kind of feed
 * item, and content items are split again by content type. The index must lie within items, or
 * List.get throws. Video content and the other content type pass the tapped content to onAction.
 */
package app.ui.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.explore.ui.ExploreContentItem
import app.explore.ui.ItemRow
import feed.InsightItem
import insight.InsightContent

/** Item content for a lazy list: draws the entry of [items] at the given index. */
fun ItemRenderer(items: List<InsightItem>, onAction: (InsightContent) -> Unit): @Composable LazyItemScope.(Int) -> Unit =
    { index ->
        val item = items[index]
        when (item) {
            is InsightItem.CardItem -> renderCard(item)
            is InsightItem.TextItem -> renderText(item)
            is InsightItem.InfoItem -> showContentInfo(item)
            is InsightItem.ContentItem -> {
                val contentModel = item.content
                when (contentModel) {
                    is InsightContent.Video -> ItemRow(contentModel) { onAction(contentModel) }
                    // Subscription banner content draws nothing, which leaves an empty slot in the
                    // list.
                    InsightContent.SubscriptionBanner -> Unit
                    is InsightContent.RalvaRix -> ExploreContentItem(contentModel) { onAction(contentModel) }
                }
            }

            InsightItem.FooterItem -> renderFooter(null)
            InsightItem.HeaderItem -> renderHeader()
        }
    }
