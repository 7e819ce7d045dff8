/*
 * Holds the search UI state; defaults give an empty query, idle result and no error.
 */
package search.ui

import app.mvi.UiState

data class SearchStateUi(
    val isAddMode: Boolean = false,
    val searchQuery: String = "",
    val searchResult: SearchResult = SearchResult.Idle,
    val searchError: Throwable? = null
) : UiState
