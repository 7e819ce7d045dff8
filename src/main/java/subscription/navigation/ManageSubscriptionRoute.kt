/*
 * Serves as a navigation destination that renders the snap history screen. It hands that screen
 * the NavController supplied at construction, so the screen drives its own navigation from there.
 */
package subscription.navigation

import androidx.compose.runtime.Composable

import androidx.navigation.NavController
import androidx.navigation.NavBackStackEntry

import history.SnapHistoryDestination

import androidx.compose.animation.AnimatedContentScope

/**
 * [ManageSubscriptionRoute] is the navigation destination that shows the [SnapHistoryDestination].
 */
class ManageSubscriptionRoute(
    private val navController: NavController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, route: NavBackStackEntry) {
        SnapHistoryDestination.Screen(navController = navController)
    }
}
