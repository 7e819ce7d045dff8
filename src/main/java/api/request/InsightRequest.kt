package api.request

/**
 * Names one explore article (RalvaRix) to load: contentRef is the ref stored with the feed entry,
 * the URL the article is read from, and objectId the entry's content id.
 */
data class InsightRequest(
    val contentRef: String,
    val objectId: String,
)
