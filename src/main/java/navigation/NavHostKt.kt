/*
 * Hosts navigation for the given controller, passing the start destination and a graph builder to
 * the Compose NavHost.
 */
package navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import navgraph.NavGraphBuilderLambda

@Composable
fun NavHost(
    appState: NavHostController,
    startDestination: String,
) {
    // Keyed on appState, so a new controller gets a new builder while recompositions reuse the
    // existing one.
    val navGraph = remember(appState) {
        NavGraphBuilderLambda(
            appState = appState,
            id = 1
        )
    }
    NavHost(
        navController = appState,
        startDestination = startDestination,
        builder = navGraph)
}
