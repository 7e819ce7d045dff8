/*
 * Holds a content id with its ContentType, the element type of RalvaRixContent.exploreMore.
 */
package app.mapping

data class ExploreMoreContent(
    val contentId: String,
    val contentType: ContentType,
)
