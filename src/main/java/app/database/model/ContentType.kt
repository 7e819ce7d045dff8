package app.database.model

/**
 * Kind of a stored explore item. The contentType column holds the constant's name.
 */
enum class ContentType {
    VIDEO,
    DAILY_INSIGHT,
}
