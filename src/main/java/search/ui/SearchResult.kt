package search.ui

/**
 * What the search screen shows: the idle search bar, or the results of a query.
 */
sealed interface SearchResult {
    data object Idle : SearchResult

    data class Results(val totalCount: Int) : SearchResult
}
