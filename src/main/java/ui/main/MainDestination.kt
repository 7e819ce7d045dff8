package ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.purchase.SearchSource
import effect.CollectEventsUiEffect
import mainscreen.MainContent
import org.koin.androidx.compose.koinViewModel
import search.navigation.SearchArgs
import search.navigation.SearchDestination

/**
 * The main screen: the tab host with its bottom bar and search button.
 */
object MainDestination {

    @Composable
    fun Screen(appState: NavHostController) {
        val viewModel = koinViewModel<MainViewModel>()
        val state by viewModel.mviDelegate.state.collectAsState()
        // Switches the tabs; appState is kept for the screens opened from the tabs.
        val tabNavController = rememberNavController()

        MainContent(
            navController = appState,
            tabNavController = tabNavController,
            state = state,
            onAction = viewModel::onAction,
        )

        CollectEventsUiEffect(viewModel.mviDelegate.getEvents()) { event ->
            when (event) {
                is MainEvent.TabSelected -> {
                    tabNavController.navigate(event.tab.route) {
                        // One entry per tab: switching keeps each tab's state and Back leaves
                        // from the start tab.
                        popUpTo(tabNavController.graph.findStartDestination().id) {
                            saveState = true
                        }
                        launchSingleTop = true
                        restoreState = true
                    }
                }

                MainEvent.OpenSearch -> {
                    appState.navigate(
                        SearchDestination.destination.buildRoute(SearchArgs(SearchSource.MAIN, null))
                    )
                }
            }
        }
    }
}
