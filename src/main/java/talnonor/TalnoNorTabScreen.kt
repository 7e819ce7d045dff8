/*
 * Shows the My insects tab as a pager whose pages are the collections and explore screens, driven
 * by a view model from Koin. The pages and the pager send actions to the view model. Its one-off
 * events come back through CollectEventsUiEffect and become navigation on the outer NavController
 * or animated page scrolls. Page indexes are the enum's ordinals, so the page count and the
 * SwitchTab scroll both depend on TabsTalnoNor's order.
 */
package talnonor

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavController
import app.insects.compose.TalnoNorPager
import effect.CollectEventsUiEffect
import org.koin.androidx.compose.koinViewModel

/**
 * The My insects tab: a pager over [TabsTalnoNor] with its top bar and tab row.
 */
object TalnoNorTabScreen {

    /**
     * Passed as is to navController.navigate when the view model asks for snap history or account
     * settings.
     */
    const val SNAP_HISTORY_ROUTE = "SnapHistory"
    const val ACCOUNT_SETTINGS_ROUTE = "AccountSettings"

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun Screen(navController: NavController) {
        val viewModel = koinViewModel<TalnoNorTabViewModel>()
        val state by viewModel.state.state.collectAsState()
        // There is one page per TabsTalnoNor entry, so page 0 is COLLECTIONS and page 1 is
        // EXPLORE.
        val pagerState = rememberPagerState { TabsTalnoNor.entries.size }

        // The pages' content comes from the collections and explore screens.
        TalnoNorPager(
            pagerState = pagerState,
            state = state,
            onAction = viewModel::handleAction,
        ) { tab, tabFlow ->
            when (tab) {
                TabsTalnoNor.COLLECTIONS -> app.collections.compose.InsectCollectionsTabPage(navController, tabFlow) {
                    viewModel.handleAction(TalnoNorAction.ContentScrolledToTop(it))
                }
                TabsTalnoNor.EXPLORE -> app.explore.ui.ExploreTabScreen.Screen(navController) {
                    viewModel.handleAction(TalnoNorAction.ContentScrolledToTop(it))
                }
            }
        }

        CollectEventsUiEffect(viewModel.state.getEvents()) { event ->
            when (event) {
                TalnoNorNavEvent.OpenSnapHistory -> navController.navigate(SNAP_HISTORY_ROUTE)
                TalnoNorNavEvent.OpenAccountSettings -> navController.navigate(ACCOUNT_SETTINGS_ROUTE)
                // A reselected tab goes back to its first page.
                TalnoNorNavEvent.ResetTab -> pagerState.animateScrollToPage(0)
                is TalnoNorNavEvent.SwitchTab -> pagerState.animateScrollToPage(event.tab.ordinal)
            }
        }
    }
}
