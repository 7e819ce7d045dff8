/*
 * Shows the insects collection screen and hands it any subscription purchase result stored in the
 * back stack entry's saved state. The NavController comes in through the constructor. Each call to
 * invoke passes that controller, the collection args and the result to
 * InsectsCollectionDestination.Screen.
 */
package subscription.result

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.collection.ui.InsectsCollectionDestination
import app.collections.navigation.InsectsCollectionArgs
import app.purchase.BuySubscriptionResult

internal class BuySubscriptionResultRoute(
    private val navController: NavController,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
        args: InsectsCollectionArgs,
    ) {
        // Null when nothing is stored under the BuySubscriptionResult key. It is read again on
        // each composition of this route.
        val navResult: BuySubscriptionResult? =
            navBackStackEntry.savedStateHandle.get<BuySubscriptionResult>("BuySubscriptionResult")
        InsectsCollectionDestination.Screen(
            navController,
            args,
            navResult,
        )
    }
}
