package subscription.navigation

import androidx.compose.runtime.Composable

import app.navargs.IdentificationInHistoryArgs
import app.purchase.BuySubscriptionResult
import app.state.ListController
import app.state.NavRoute

import identification.history.result.IdentificationInHistoryScreen

import animation.AnimatedScope

/**
 * [PlanSelectionRoute] is the navigation destination that shows the [IdentificationInHistoryScreen].
 */
class PlanSelectionRoute(
    private val navController: ListController
) {
    /**
     * Shows the identification from history.
     * @param route The [NavRoute] whose arguments may hold a subscription purchase result.
     * @param navArgs Arguments required to identify the historical identification record.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedScope,
        route: NavRoute,
        navArgs: IdentificationInHistoryArgs
    ) {

        // The purchase result is read under the same key as the other subscription routes. A
        // missing value passes through as null, and a value of another type throws
        // ClassCastException.
        val subscriptionResult = route.arguments
            .get("BuySubscriptionResult") as BuySubscriptionResult?

        IdentificationInHistoryScreen.Content(
            navArgs = navArgs,
            subscriptionResult = subscriptionResult,
            navController = navController
        )
    }
}
