package subscription.navigation

import androidx.compose.runtime.Composable

import app.state.ListController
import app.state.NavRoute

import history.SnapHistoryDestination

import animation.AnimatedScope

/**
 * [ManageSubscriptionRoute] is the navigation destination that shows the [SnapHistoryDestination].
 */
class ManageSubscriptionRoute(
    private val navController: ListController
) {
    /**
     * The screen gets only the navigation controller, and nothing is read from the route's
     * arguments.
     */
    @Composable
    operator fun invoke(scope: AnimatedScope, route: NavRoute) {
        SnapHistoryDestination.Screen(navController = navController)
    }
}
