/*
 * Shows the group search screen. It builds the search view model with this screen's arguments and
 * the floating banner plate view model from Koin, collects their states and the paged results, and
 * hands them to SearchScreen. Taps flow back through two onAction callbacks. The search view model
 * answers with one-shot events, which this composable turns into NavController calls: object
 * details, the subscription screen, or going back.
 */
package melronor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import androidx.paging.compose.collectAsLazyPagingItems
import app.collections.objectinfo.ObjectInfoArgs
import app.collections.objectinfo.ObjectInfoArgsParser
import effect.CollectEventsUiEffect
import app.gallery.SearchScreen
import app.purchase.CollectionSource
import analytics.subscription.DynamicSubscriptionEvent
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import search.navigation.SearchMelroNorArgs
import lanbenex.FloatingBannerPlateViewModel
import app.ui.navigation.LocalRouter
import app.ui.navigation.Router

object SearchMelroNorDestination {

    @Composable
    fun Screen(navController: NavController, args: SearchMelroNorArgs) {
        // args go in as a Koin parameter so the view model is built with this screen's
        // SearchMelroNorArgs.
        val viewModel: SearchMelroNorViewModel = koinViewModel {
            parametersOf(args)
        }
        // The plate view model takes no parameters, and its state drives the banner apart from the
        // search state.
        val plateViewModel: FloatingBannerPlateViewModel = koinViewModel()
        val state = viewModel.delegate.state.collectAsState()
        val plateState = plateViewModel.store.state.collectAsState()
        // Collected as LazyPagingItems, which SearchScreen reads page by page as the list scrolls.
        val results = viewModel.searchResultPagingData.collectAsLazyPagingItems()

        // The premium plate's click carries this destination's Router to the view model.
        CompositionLocalProvider(LocalRouter provides Router(navController)) {
            // Screen and list actions go to the search view model, and banner actions go to the
            // plate view model.
            SearchScreen(
                state = state.value,
                bannerState = plateState.value,
                searchResultItems = results,
                onAction = viewModel::onAction,
                onBannerAction = plateViewModel::onAction,
            )
        }
        CollectEventsUiEffect(eventsFlow = viewModel.delegate.getEvents(), onEvent = { event ->
            when (event) {

                is SearchMelroNorEvent.OpenObjectInfo -> {
                    // itemInCollectionLocalId is always null from this screen; only the add target
                    // is forwarded.
                    navController.navigate(
                        ObjectInfoArgsParser.route.buildRoute(
                            ObjectInfoArgs(
                                serverObjectId = event.serverObjectId,
                                itemInCollectionLocalId = null,
                                collectionLocalIdToAdd = event.collectionLocalIdToAdd,
                                source = CollectionSource.SEARCH,
                            )
                        )
                    )
                }

                is SearchMelroNorEvent.OpenSubs -> {
                    // OpenSubs carries SubsSource.SEARCH from the view model, and the route is
                    // built by serializing that source.
                    navController.navigate(
                        route = DynamicSubscriptionEvent.EVENT.serialize(event.source),
                    )
                }

                // CloseScreen leaves by popping this destination off the back stack.
                SearchMelroNorEvent.CloseScreen -> navController.popBackStack()
            }
        })
    }
}
