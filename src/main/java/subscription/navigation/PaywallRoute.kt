package subscription.navigation

import androidx.compose.runtime.Composable

import app.navargs.CropInsectImageArgs
import app.purchase.BuySubscriptionResult
import app.insect.crop.CropInsectImageDestination
import androidx.navigation.NavController
import androidx.navigation.NavBackStackEntry

import androidx.compose.animation.AnimatedContentScope

class PaywallRoute(
    private val navController: NavController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navRoute: NavBackStackEntry,
        navArgs: CropInsectImageArgs
    ) {
        // A missing purchase result reaches the screen as null; the paywall writes it into this
        // entry's saved state before popping.
        val subscriptionResult = navRoute.savedStateHandle
            .get<BuySubscriptionResult>("BuySubscriptionResult")

        CropInsectImageDestination.Screen(
            navController = navController,
            args = navArgs,
            buySubscriptionResult = subscriptionResult
        )
    }
}
