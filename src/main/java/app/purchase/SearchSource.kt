package app.purchase

/** Where the search screen was opened from. */
enum class SearchSource {
    MAIN,
    SEARCH,
    COLLECTION,
}
