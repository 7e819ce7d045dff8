package subscription.navigation

import androidx.compose.runtime.Composable

import app.navargs.CaptureInsectArgs
import app.purchase.BuySubscriptionResult
import app.camera.state.CaptureInsectDestination
import app.state.ListController
import app.state.NavRoute

import animation.AnimatedScope

class SubscriptionResultRoute(
    private val navController: ListController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedScope,
        navRoute: NavRoute,
        navArgs: CaptureInsectArgs
    ) {
        // The purchase result is optional. The nullable cast gives null when the argument is
        // absent but throws ClassCastException for a value of another type.
        val subscriptionResult = navRoute.arguments
            .get("BuySubscriptionResult") as BuySubscriptionResult?

        CaptureInsectDestination.Screen(
            navController = navController,
            navArgs = navArgs,
            subscriptionResult = subscriptionResult
        )
    }
}
