package app.purchase

/** Where the object info screen was opened from. */
enum class CollectionSource {
    MAIN_POPULAR,
    COLLECTIONS,
    SIMILAR,
    SEARCH,
}
