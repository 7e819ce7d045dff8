/*
 * Backs the group search screen. It keeps the screen state and one-shot events in an MVI delegate,
 * exposes a paged flow of search results, and maps each action in onAction to either a state
 * update or an event. State starts from the group in the navigation args, and every item-click
 * event carries the collection id from those args.
 */
package melronor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.map
import app.mvi.createMviDelegate
import app.remote.SearchRepository
import search.ui.SearchInsectInfoUi
import app.layout.ValueSupplier
import app.purchase.SubsSource
import objectinfo.Member
import search.SearchPagingDefaults as SearchPagingConfigs
import app.search.toSearchResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import search.navigation.SearchMelroNorArgs

internal class SearchMelroNorViewModel(
    internal val args: SearchMelroNorArgs,
    internal val searchRepository: SearchRepository,
) : ViewModel() {

    /**
     * The delegate owns both the state flow and the event stream that SearchMelroNorDestination
     * collects.
     */
    val delegate = createMviDelegate<SearchMelroNorStateUi, SearchMelroNorEvent>(
        initialState = SearchMelroNorStateUi(
            group = args.group,
        )
    )

    /**
     * The factory (ValueSupplier kind 1) builds a fresh group search source on each invalidation. cachedIn
     * comes after map, so mapped pages are cached once. Loaded pages survive recomposition and
     * configuration changes until viewModelScope is cancelled.
     */
    val searchResultPagingData: Flow<PagingData<SearchInsectInfoUi>> =
        @Suppress("UNCHECKED_CAST")
        Pager(config = SearchPagingConfigs.pagingConfig, pagingSourceFactory = ValueSupplier(this, 1) as () -> PagingSource<Int, Member.ItemInfo>).flow.map { pagingData ->
            pagingData.map { it.toSearchResult(emptySet()) }
        }.cachedIn(viewModelScope)

    /**
     * Each action either updates searchError or sends one event, and none of them reloads the
     * results.
     */
    fun onAction(action: SearchMelroNorActionUi) {
        when (action) {
            SearchMelroNorActionUi.CloseBtnClicked -> {
                sendEvent(SearchMelroNorEvent.CloseScreen)
            }

            is SearchMelroNorActionUi.SearchResultsItemClicked -> {
                // Only the server id comes from the tapped item, and the collection id to add to
                // is taken from args.
                sendEvent(
                    SearchMelroNorEvent.OpenObjectInfo(
                        serverObjectId = action.item.serverObjectId,
                        collectionLocalIdToAdd = args.collectionLocalIdToAdd,
                    )
                )
            }

            is SearchMelroNorActionUi.SearchResultsErrorReceived -> delegate.state.update {
                // Only searchError changes, and the group stays as it was set from args.
                it.copy(searchError = action.error)
            }

            // Dismissing sets searchError back to null, which is the no-error state.
            SearchMelroNorActionUi.SearchResultsErrorDismissed -> delegate.state.update {
                it.copy(searchError = null)
            }

            is SearchMelroNorActionUi.BannerClick, SearchMelroNorActionUi.SubsPlateClicked -> sendEvent(
                SearchMelroNorEvent.OpenSubs(
                    source = SubsSource.SEARCH
                )
            )
        }
    }

    // Events are sent on behalf of the given view model
    fun ViewModel.sendEvent(event: SearchMelroNorEvent) {
        // with(delegate) brings the delegate's members into scope, so the event is sent through
        // the delegate with this view model as receiver.
        with(delegate) { this@sendEvent.sendEvent(event) }
    }
}
