/*
 * Renders the body of the search screen for one SearchResult. SearchScreen builds an instance
 * inside AnimatedContent and calls it at once with the animation scope and the target result. The
 * Idle case shows the category grid. The Results case shows the paged result list together with a
 * load-state view. Both scrollables attach the shared SearchBannerCallback as their nested scroll
 * connection. Every click or paging error becomes a SearchActionUi and goes to onAction.
 */
package app.insect2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Dp
import androidx.paging.compose.LazyPagingItems

import search.ui.SearchActionUi
import search.ui.SearchInsectInfoUi
import search.ui.SearchResult
import search.ui.SearchStateUi

class SearchAnimatedContent(
    private val searchBarState: SearchBannerCallback,
    private val onAction: (SearchActionUi) -> Unit,
    private val searchScrollState: LazyListState,
    private val state: SearchStateUi,
    private val searchResultItems: LazyPagingItems<SearchInsectInfoUi>,
    private val pagingState: LazyGridState,
    private val bannerPaddingState: State<Dp>,
) {

    /**
     * The content depends only on searchResult, and the when below is exhaustive over Idle and
     * Results.
     */
    @Composable
    operator fun invoke(
        @Suppress("UNUSED_PARAMETER") scope: AnimatedContentScope,
        searchResult: SearchResult,
    ) {

        when (searchResult) {

            // Only the idle groups grid takes the banner padding, so its end stays clear of the
            // plate.
            SearchResult.Idle -> CategoryGrid(
                modifier = Modifier
                    .fillMaxSize()
                    .nestedScroll(searchBarState),
                onItemClick = { group -> onAction(SearchActionUi.MelroNorClicked(group)) },
                state = pagingState,
                spacing = bannerPaddingState.value
            )

            is SearchResult.Results -> {
                // The list state comes from the caller, so scroll position survives each rebuild
                // of this class across transitions.
                SearchResultsLazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .nestedScroll(searchBarState),
                    searchResultState = state.searchResult,
                    lazyPagingItems = searchResultItems,
                    listState = searchScrollState,
                    onItemClick = { item -> onAction(SearchActionUi.SearchResultsItemClicked(item)) }
                )

                // Composed after the list and also filling the size; load errors it reports are
                // forwarded as SearchResultsErrorReceived.
                SearchLoadStates(
                    modifier = Modifier.fillMaxSize(),
                    lazyPagingItems = searchResultItems,
                    onError = { error -> onAction(SearchActionUi.SearchResultsErrorReceived(error)) }
                )
            }
        }
    }
}
