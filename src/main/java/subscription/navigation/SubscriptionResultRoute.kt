package subscription.navigation

import androidx.compose.runtime.Composable

import app.navargs.CaptureInsectArgs
import app.purchase.BuySubscriptionResult
import app.camera.state.CaptureInsectDestination
import androidx.navigation.NavController
import androidx.navigation.NavBackStackEntry

import androidx.compose.animation.AnimatedContentScope

class SubscriptionResultRoute(
    private val navController: NavController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navRoute: NavBackStackEntry,
        navArgs: CaptureInsectArgs
    ) {
        // The purchase result is optional: the paywall writes it into this entry's saved state
        // before popping, and it is null when absent.
        val subscriptionResult = navRoute.savedStateHandle
            .get<BuySubscriptionResult>("BuySubscriptionResult")

        CaptureInsectDestination.Screen(
            navController = navController,
            args = navArgs,
            buySubscriptionResult = subscriptionResult
        )
    }
}
