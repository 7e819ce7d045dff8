package subscription.navigation

import androidx.compose.runtime.Composable

import app.navargs.IdentificationResultArgs
import app.purchase.BuySubscriptionResult
import app.state.ListController
import app.state.NavRoute

import identification.result.IdentificationResultScreen

import animation.AnimatedScope

/**
 * [CheckoutRoute] is the navigation destination that shows the [IdentificationResultScreen].
 */
class CheckoutRoute(
    private val navController: ListController
) {
    /**
     * Shows the identification result screen.
     * @param route The [NavRoute] whose arguments may hold a subscription purchase result.
     * @param navArgs Arguments required to initialize the identification result.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedScope,
        route: NavRoute,
        navArgs: IdentificationResultArgs
    ) {

        // The key must match the one used when the purchase result was stored. The nullable cast
        // yields null for a missing value and throws ClassCastException for another type.
        val subscriptionResult = route.arguments
            .get("BuySubscriptionResult") as BuySubscriptionResult?

        IdentificationResultScreen.Screen(
            navArgs = navArgs,
            subscriptionResult = subscriptionResult,
            navController = navController
        )
    }
}
