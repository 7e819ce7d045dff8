package navgraph

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.events.OnboardingRoute
import app.events.OnboardingScreen
import app.main.MainRoute
import editprofile.EditProfileDestination
import navigation.NavGraphContentFunction

/**
 * Builds the root navigation graph: each destination is registered under its route name.
 */
class NavGraphBuilderLambda(
    private val appState: NavHostController,
    private val id: Int
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable(OnboardingRoute.route) {
            OnboardingScreen.Screen(appState)
        }
        builder.composable(MainRoute.route, content = NavGraphContentFunction(appState, 0))
        builder.composable(EditProfileDestination.route, content = NavGraphContentFunction(appState, 1))
    }
}
