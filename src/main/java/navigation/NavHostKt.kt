package navigation

import N2.T_2
import O2.b
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import navgraph.NavGraphBuilderLambda

@Composable
fun NavHost(
    appState: T_2,
    startDestination: String,
) {
    // The builder is rebuilt only when appState changes, so recompositions reuse the same graph.
    val navGraph = remember(appState) {
        NavGraphBuilderLambda(
            appState = appState,
            id = 1
        )
    }
    b(
        controller = appState,
        startDestination = startDestination,
        builder = navGraph)
}
