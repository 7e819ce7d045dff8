package navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import editprofile.EditProfileDestination
import ui.main.MainDestination

class NavGraphContentFunction(
    private val graph: NavController,
    private val type: Int
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(contentScope: AnimatedContentScope, route: NavBackStackEntry) {
        // Type 0 needs graph to be a NavHostController, or the cast throws ClassCastException. Any other value
        // shows the edit profile screen.
        when (type) {
            0 -> MainDestination.Screen(
                appState = graph as NavHostController
            )
            else -> EditProfileDestination.Screen(
                navController = graph
            )
        }
    }
}
