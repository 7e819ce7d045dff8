package subscription.navigation

import androidx.compose.runtime.Composable

import app.navargs.IdentificationInHistoryArgs
import app.purchase.BuySubscriptionResult
import androidx.navigation.NavController
import androidx.navigation.NavBackStackEntry

import identification.history.result.IdentificationInHistoryScreen

import androidx.compose.animation.AnimatedContentScope

/**
 * [PlanSelectionRoute] is the navigation destination that shows the [IdentificationInHistoryScreen].
 */
class PlanSelectionRoute(
    private val navController: NavController
) {
    /**
     * Shows the identification from history.
     * @param route The [NavRoute] whose arguments may hold a subscription purchase result.
     * @param navArgs Arguments required to identify the historical identification record.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        route: NavBackStackEntry,
        navArgs: IdentificationInHistoryArgs
    ) {

        // The purchase result is read under the same key as the other subscription routes. A
        // missing value passes through as null.
        val subscriptionResult = route.savedStateHandle
            .get<BuySubscriptionResult>("BuySubscriptionResult")

        IdentificationInHistoryScreen.Content(
            args = navArgs,
            item = subscriptionResult,
            navController = navController
        )
    }
}
