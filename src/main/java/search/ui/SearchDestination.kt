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
import app.state.ListController
import app.ui.effects.EffectsCollector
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
        navController: ListController,
        args: SearchArgs,
    ) {
        // args goes to the Koin definition of SearchViewModel as a parameter.
        val viewModel: SearchViewModel = koinViewModel(parameters = { parametersOf(args) })
        val state by viewModel.uiState.stateFlow.collectAsState()
        val bannerViewModel: FloatingBannerPlateViewModel = koinViewModel()
        val bannerState by bannerViewModel.plateState.stateFlow.collectAsState()

        val query = state.searchQuery
        val length = query.length
        // This puts the cursor after the last character. For example, the query "ant" gives
        // TextRange(3).
        val selection = TextRange(length)
        // The initializer runs only once and the Saver restores the field on recreation, so later
        // changes to state.searchQuery do not reset the text shown.
        val textFieldState = rememberSaveable(
            saver = TextFieldState.Saver
        ) {
            TextFieldState(query, selection)
        }

        val keyboardController = LocalSoftwareKeyboardController.current
        val focusController = LocalFocusManager.current
        val effects = viewModel.uiState.uiEvents()
        SearchScreen.Content(
            state = state,
            searchTextState = textFieldState,
            subscriptionPlateState = bannerState,
            pagingData = viewModel.pagingData.collectAsLazyPagingItems(),
            onSearchAction = viewModel::onAction,
            onLanbeNexAction = bannerViewModel::onAction,
        )
        EffectsCollector(
            effects,
            onUnknownUiEvent = null,
            onUnknownInternalEvent = null,
        ) { effect ->
            when (effect) {
                is SearchEvent.SearchAction -> {
                    // When a search is submitted, the keyboard is hidden and focus leaves the
                    // field. With force = false, focus is not cleared from a focused element that
                    // refuses to give it up.
                    keyboardController?.hide()
                    focusController.clearFocus(force = false)
                }
                SearchEvent.CloseScreen -> {
                    navController.navigateBack()
                }
                is SearchEvent.OpenMelroNor -> {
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
                    // Both routes carry effect.collectionLocalIdToAdd, so an item opened from
                    // search can still be added to that collection.
                    navController.navigate(
                        ObjectInfoArgsParser.destination.buildRoute(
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
                    val source = SubsSource.SEARCH
                    navController.navigate(
                        DynamicSubscriptionEvent.EVENT.serialize(source)
                    )
                }
                SearchEvent.ClearSearchAndCloseKeyboard -> {
                    // The field's text lives in textFieldState, not in state, so it has to be
                    // cleared here. Hiding the keyboard and clearing focus afterwards leaves an
                    // empty, unfocused field.
                    textFieldState.clearText()
                    keyboardController?.hide()
                    focusController.clearFocus(false)
                }
            }
        }
        BackHandler(
            enabled = false
        ) {
            viewModel.onAction(SearchActionUi.BackClicked)
        }
    }
}
