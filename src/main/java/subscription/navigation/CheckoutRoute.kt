package subscription.navigation

import androidx.compose.runtime.Composable

import app.navargs.IdentificationResultArgs
import app.purchase.BuySubscriptionResult
import androidx.navigation.NavController
import androidx.navigation.NavBackStackEntry

import identification.result.IdentificationResultScreen

import androidx.compose.animation.AnimatedContentScope

/**
 * [CheckoutRoute] is the navigation destination that shows the [IdentificationResultScreen].
 */
class CheckoutRoute(
    private val navController: NavController
) {
    /**
     * Shows the identification result screen.
     * @param route The [NavRoute] whose arguments may hold a subscription purchase result.
     * @param navArgs Arguments required to initialize the identification result.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        route: NavBackStackEntry,
        navArgs: IdentificationResultArgs
    ) {

        // The key must match the one used when the purchase result was stored. The paywall writes
        // it into this entry's saved state before popping; a missing value is null.
        val subscriptionResult = route.savedStateHandle
            .get<BuySubscriptionResult>("BuySubscriptionResult")

        IdentificationResultScreen.Screen(
            args = navArgs,
            buySubscriptionResult = subscriptionResult,
            navController = navController
        )
    }
}
