package subscription.navigation

import androidx.compose.runtime.Composable

import app.navargs.CropInsectImageArgs
import app.purchase.BuySubscriptionResult
import app.insect.crop.CropInsectImageDestination
import app.state.ListController
import app.state.NavRoute

import animation.AnimatedScope

class PaywallRoute(
    private val navController: ListController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedScope,
        navRoute: NavRoute,
        navArgs: CropInsectImageArgs
    ) {
        // A missing purchase result reaches the screen as null. A value stored under this key with
        // another type throws ClassCastException here.
        val subscriptionResult = navRoute.arguments
            .get("BuySubscriptionResult") as BuySubscriptionResult?

        CropInsectImageDestination.Screen(
            navController = navController,
            navArgs = navArgs,
            subscriptionResult = subscriptionResult
        )
    }
}
