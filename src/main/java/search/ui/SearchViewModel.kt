/*
 * A view model for a search screen that keeps screen state in an MVI delegate and turns the query
 * text in that state into paged results. It also maps user actions to state changes, analytics
 * calls and one-shot events. Query text enters through SearchQueryChanged, is stored in the state
 * and the saved state handle, and is read back by SearchResultFlow. That flow feeds both the
 * debounced pager and the collector started in init, which sets searchResult. queryFlow is handed
 * to every QuerySearchSource as totalCountFlow, and its value becomes the count inside
 * SearchResult.Results.
 */
package search.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.cachedIn
import androidx.paging.map
import app.mvi.createMviDelegate
import app.purchase.CollectionSource
import app.purchase.PurchaseType
import app.purchase.SearchSource
import app.remote.SearchRepository
import app.search.toSearchResult
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import search.QuerySearchSource
import search.SearchPagingDefaults
import search.analytics.SearchAnalyticEvents
import search.navigation.SearchArgs

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class SearchViewModel(
    private val args: SearchArgs,
    private val savedState: SavedStateHandle,
    private val searchRepository: SearchRepository,
    private val trackerSearchAnalyticEvents: SearchAnalyticEvents
) : ViewModel() {

    /**
     * Add mode is on only when the screen was opened from a collection. The query is restored from
     * the "SearchQuery" key, so it survives process recreation, and it falls back to an empty
     * string.
     */
    val uiState = createMviDelegate<SearchStateUi, SearchEvent>(
        SearchStateUi(
            isAddMode = args.source == SearchSource.COLLECTION,
            searchQuery = savedState["SearchQuery"] ?: ""
        )
    )

    private val results = SearchResultFlow(uiState.state)
    /**
     * -1 marks "no count" and is restored whenever the query becomes too short to search.
     */
    private val queryFlow = MutableStateFlow(-1)

    /**
     * Typing "ab" then "abc" within 300 ms yields one pager, for "abc". flatMapLatest drops the
     * previous pager's flow on each new query, and cachedIn shares the paged data in
     * viewModelScope across collectors.
     */
    val searchResultPagingData = results
        .debounce(300)
        .distinctUntilChanged()
        .flatMapLatest { query ->
            val queryTokens = query.split(' ', '.', ',', '-').filter{!it.isBlank()}.map{it.lowercase()}.toSet()
            // queryTokens splits on space, period, comma and hyphen, drops blanks and lowercases,
            // so "Red-Bug, big" gives {red, bug, big}. Every mapped item receives that set in
            // toSearchResult.
            Pager(
                SearchPagingDefaults.pagingConfig,
                pagingSourceFactory = {
                    QuerySearchSource(
                        query = query,
                        searchRepository = searchRepository,
                        totalCountFlow = queryFlow,
                    )
                }
            )
                .flow.map { pagingData -> pagingData.map { it.toSearchResult(queryTokens) } }
        }.cachedIn(viewModelScope)

    init {
        viewModelScope.launch {
            // This runs undebounced, on each query emission and each count change.
            combine(results, queryFlow) { q, i ->
                // Queries shorter than two characters are not searched
                val s = when {
                    // "a" and "   " are Idle, but " ab" (length 3, not blank) gives Results.
                    q.isBlank() || q.length < 2 -> SearchResult.Idle
                    else -> SearchResult.Results(i)
                }
                if (s == SearchResult.Idle)
                    // StateFlow ignores writing an equal value, so resetting to -1 while it is
                    // already -1 emits nothing.
                    queryFlow.value = -1
                // Updating the state makes SearchResultFlow emit the query again, which reruns
                // this block.
                uiState.state.update { it.copy(searchResult = s) }
            }.collect()
        }
    }

    fun onAction(action: SearchActionUi) {
        when (action) {

            SearchActionUi.BackClicked, SearchActionUi.CloseBtnClicked -> {
                // With results showing, the first back or close press only clears the query; the
                // next one tracks the close and leaves the screen.
                if (uiState.state.value.searchResult is SearchResult.Results) {
                    uiState.state.update { it.copy(searchQuery = "") }
                    sendEvent(SearchEvent.ClearSearchAndCloseKeyboard)
                } else {
                    trackerSearchAnalyticEvents.trackClose()
                    sendEvent(SearchEvent.CloseScreen)
                }
            }

            is SearchActionUi.MelroNorClicked -> {
                // This when is an expression over the enum, so a new PurchaseType entry will not
                // compile until it is mapped here.
                val source = when (action.group) {
                    PurchaseType.BEETLES -> SearchAnalyticEvents.MelroNor.BEETLES
                    PurchaseType.TRUE_BUGS -> SearchAnalyticEvents.MelroNor.TRUE_BUGS
                    PurchaseType.GRASSHOPPERS_AND_CRICKETS -> SearchAnalyticEvents.MelroNor.GRASSHOPPERS_AND_CRICKETS
                    PurchaseType.BUTTERFLIES_AND_MOTHS -> SearchAnalyticEvents.MelroNor.BUTTERFLIES_AND_MOTHS
                    PurchaseType.FLIES -> SearchAnalyticEvents.MelroNor.FLIES
                    PurchaseType.SPIDERS_AND_MITES -> SearchAnalyticEvents.MelroNor.SPIDERS_AND_MITES
                    PurchaseType.MOLLUSCS_AND_WORMS -> SearchAnalyticEvents.MelroNor.MOLLUSCS_AND_WORMS
                    PurchaseType.MYRIAPODS -> SearchAnalyticEvents.MelroNor.MYRIAPODS
                    PurchaseType.BEES_WASPS_AND_ANTS -> SearchAnalyticEvents.MelroNor.BEES_WASPS_AND_ANTS
                    PurchaseType.DRAGONFLIES_MAYFLIES -> SearchAnalyticEvents.MelroNor.DRAGONFLIES_MAYFLIES
                }
                trackerSearchAnalyticEvents.trackMelroNor(source)
                sendEvent(
                    SearchEvent.OpenMelroNor(
                        collectionLocalIdToAdd = args.collectionLocalIdToAdd,
                        group = action.group,
                        source = args.source
                    )
                )
            }

            is SearchActionUi.SearchQueryChanged -> {
                var query = action.newQuery
                // The 64-character cap applies before line separators are removed, so the stored
                // text can end up shorter than 64.
                if (query.length > 64) {
                    query = query.substring(0, 64)
                }
                // Only the platform's System.lineSeparator() sequence is removed.
                val noEndLines = query.replace(System.lineSeparator(), "")
                uiState.state.update { it.copy(searchQuery = noEndLines) }
                // This is written under the same key read by the initial state above.
                savedState["SearchQuery"] = noEndLines
            }

            SearchActionUi.SearchBarFocused -> {
                trackerSearchAnalyticEvents.trackSearchBarFocused()
            }

            is SearchActionUi.SearchResultsItemClicked -> {
                // The source is always CollectionSource.SEARCH here, while OpenMelroNor passes
                // args.source through.
                sendEvent(
                    SearchEvent.OpenObjectInfo(
                        serverObjectId = action.item.serverObjectId,
                        collectionLocalIdToAdd = args.collectionLocalIdToAdd,
                        source = CollectionSource.SEARCH
                    )
                )
            }

            is SearchActionUi.SearchResultsErrorReceived -> {
                uiState.state.update {
                    it.copy(
                        searchError = action.error
                    )
                }
            }

            SearchActionUi.SearchResultsErrorDismissed -> {
                uiState.state.update {
                    it.copy(
                        searchError = null
                    )
                }
            }

            SearchActionUi.SubsPlateClicked -> {
                sendEvent(
                    SearchEvent.OpenSubs()
                )
            }
        }
    }

    /**
     * Inside with(uiState) the delegate's member extension is in scope, and this@sendEvent
     * supplies the view model as its receiver.
     */
    private fun SearchViewModel.sendEvent(event: SearchEvent) {
        with(uiState) { this@sendEvent.sendEvent(event) }
    }

    /**
     * Emits searchQuery on every state emission, so changes to other fields repeat the same
     * string. distinctUntilChanged filters these for paging, but the init collector sees them.
     */
    private class SearchResultFlow(
        private val upstream: StateFlow<SearchStateUi>
    ): Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect {
                collector.emit(it.searchQuery)
            }
        }
    }
}
