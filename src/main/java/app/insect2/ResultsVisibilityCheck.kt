/*
 * Reports whether the results on screen are scrolled to the top. It reads the grid state before
 * results load and the list state once they have.
 */
package app.insect2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import scroll.isGridAtTop
import scroll.isListAtTop
import search.SearchResultState

class ResultsVisibilityCheck(
    private val searchResultState: SearchResultState,
    private val listState: LazyGridState,
    private val lazyListState: LazyListState,
) : () -> Boolean {
    /**
     * This when expression has no else branch, so each SearchResultState subtype needs its own
     * branch.
     */
    override fun invoke(): Boolean =
        when (searchResultState) {
            SearchResultState.Initial -> {
                isGridAtTop(listState.layoutInfo)
            }

            is SearchResultState.Loaded -> {
                isListAtTop(lazyListState.layoutInfo)
            }
        }
}
