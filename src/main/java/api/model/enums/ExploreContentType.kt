package api.model.enums

/**
 * Type of an explore feed entry. serialName is the wire value used by
 * app.serialization.ExploreContentTypeSerializer; a value without a match reads as UNKNOWN.
 * The order is read by ordinal in app.explore.datasource.toInsightType.
 */
enum class ExploreContentType(val serialName: String) {
    BLOG_VIDEO("blog_video"),
    DAILY_INSIGHT("daily_insight"),
    UNKNOWN("unknown"),
}
