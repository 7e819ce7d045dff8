package subscription.result

import N2.k_2
import N2.n_2
import Z.o_2
import androidx.compose.runtime.Composable
import app.collection.ui.InsectsCollectionDestination
import app.collections.navigation.InsectCollectionArgs
import app.purchase.BuySubscriptionResult

internal class BuySubscriptionResultRoute(
    private val navController: n_2,
) : @Composable o_2.(k_2, InsectCollectionArgs) -> Unit {

    @Composable
    override fun invoke(
        animatedContentScope: o_2,
        navBackStackEntry: k_2,
        args: InsectCollectionArgs,
    ) {
        // The key string must match the one the purchase flow writes. navResult may be null and is
        // passed to the screen unchanged.
        val navResult: BuySubscriptionResult? =
            navBackStackEntry.b().b("BuySubscriptionResult")
        InsectsCollectionDestination.Screen(
            navController,
            args,
            navResult,
        )
    }
}
