package app.mapping

/** The kind of an explore content item. */
enum class ContentType {
    BLOG_VIDEO,
    DAILY_INSIGHT,
}
