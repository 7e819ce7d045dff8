package feed

import app.insect.ImageSource
import insight.InsightContent

/**
 * The entries of an article, in the order RalvaRixViewModel lists them.
 */
sealed class InsightItem {
    /** The introductory text, shown in a highlighted card. */
    data class CardItem(val title: String) : InsightItem()

    data class TextItem(val text: String) : InsightItem()

    /** A section of additional content: title, optional image and text. */
    data class InfoItem(val title: String, val image: ImageSource, val description: String) : InsightItem()

    /** The divider before the final text. */
    data object FooterItem : InsightItem()

    /** The header above the linked articles and videos. */
    data object HeaderItem : InsightItem()

    data class ContentItem(val content: InsightContent) : InsightItem()
}
