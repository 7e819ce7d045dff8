/*
 * Builds the search screen: it gets SearchViewModel and the banner view model, then draws
 * SearchScreen.Content with their states and a paged result list. Actions flow from the content to
 * onAction, the view model answers with state and one-off events, and this composable carries
 * those events out as navigation or text-field changes. The text field state is held here, so
 * clearing it happens on an event rather than through state.
 */
package search.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.paging.compose.collectAsLazyPagingItems
import app.collections.objectinfo.ObjectInfoArgs
import app.collections.objectinfo.ObjectInfoArgsParser
import app.insect2.SearchScreen
import app.purchase.CollectionSource
import app.purchase.SubsSource
import androidx.navigation.NavController
import effect.CollectEventsUiEffect
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import search.navigation.SearchArgs
import search.navigation.SearchMelroNorArgs
import search.navigation.SearchMelroNorDestination
import lanbenex.FloatingBannerPlateViewModel
import analytics.subscription.DynamicSubscriptionEvent

internal object SearchDestination {

    @Composable
    fun Screen(
        navController: NavController,
        args: SearchArgs,
    ) {
        // The navigation args reach the view model's constructor through Koin parameters.
        val viewModel: SearchViewModel = koinViewModel(parameters = { parametersOf(args) })
        val state by viewModel.uiState.state.collectAsState()
        val bannerViewModel: FloatingBannerPlateViewModel = koinViewModel()
        val bannerState by bannerViewModel.store.state.collectAsState()

        val query = state.searchQuery
        val length = query.length
        val selection = TextRange(length)
        // The field is seeded once from the current query with the cursor at its end: the query
        // "ant" gives TextRange(3). rememberSaveable keeps the field across recreation, so later
        // query changes in state do not reseed it.
        val textFieldState = rememberSaveable(
            saver = TextFieldState.Saver
        ) {
            TextFieldState(query, selection)
        }

        val keyboardController = LocalSoftwareKeyboardController.current
        val focusController = LocalFocusManager.current
        val effects = viewModel.uiState.getEvents()
        SearchScreen.Content(
            state = state,
            searchInputState = textFieldState,
            bannerState = bannerState,
            searchResultItems = viewModel.searchResultPagingData.collectAsLazyPagingItems(),
            onAction = viewModel::onAction,
            onBannerAction = bannerViewModel::onAction,
        )
        CollectEventsUiEffect(effects) { effect ->
            // Every SearchAction first hides the keyboard and takes focus from the field, then
            // runs below. With force = false, focus is not cleared from a focused element that
            // refuses to give it up.
            if (effect is SearchEvent.SearchAction) {
                keyboardController?.hide()
                focusController.clearFocus(force = false)
            }
            // Events with no branch here, and events handled only by the block above, do nothing
            // more.
            when (effect) {
                SearchEvent.CloseScreen -> {
                    navController.popBackStack()
                }
                is SearchEvent.OpenMelroNor -> {
                    // The route is built from the event's group, collection id and source.
                    navController.navigate(
                        SearchMelroNorDestination.destination.buildRoute(
                            SearchMelroNorArgs(
                                group = effect.group,
                                collectionLocalIdToAdd = effect.collectionLocalIdToAdd,
                                source = effect.source
                            )
                        )
                    )
                }
                is SearchEvent.OpenObjectInfo -> {
                    // The screen is opened from search, so no existing collection item is given
                    // and the source is fixed to SEARCH.
                    navController.navigate(
                        ObjectInfoArgsParser.route.buildRoute(
                            ObjectInfoArgs(
                                serverObjectId = effect.serverObjectId,
                                itemInCollectionLocalId = null,
                                collectionLocalIdToAdd = effect.collectionLocalIdToAdd,
                                source = CollectionSource.SEARCH,
                            )
                        )
                    )
                }
                is SearchEvent.OpenSubs -> {
                    // The source is fixed to SEARCH, and nothing from the event is used.
                    val source = SubsSource.SEARCH
                    navController.navigate(
                        DynamicSubscriptionEvent.EVENT.serialize(source)
                    )
                }
                // Hides the keyboard itself, whether or not this event is also a SearchAction.
                SearchEvent.ClearSearchAndCloseKeyboard -> {
                    textFieldState.clearText()
                    keyboardController?.hide()
                    focusController.clearFocus(false)
                }
                else -> Unit
            }
        }
        // System back is always intercepted and sent to the view model as BackClicked instead of
        // popping the stack here.
        BackHandler(
            enabled = true
        ) {
            viewModel.onAction(SearchActionUi.BackClicked)
        }
    }
}
