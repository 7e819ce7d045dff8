package app.ui.navigation

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavController
import analytics.subscription.DynamicSubscriptionEvent
import app.purchase.SubsSource

/** Opens screens on behalf of a destination's NavController, for a click that carries it along. */
class Router(private val navController: NavController) {
    /** The paywall, opened for [source]. */
    fun openSubs(source: SubsSource) {
        navController.navigate(route = DynamicSubscriptionEvent.EVENT.serialize(source))
    }
}

/** The Router of the destination being composed; a destination provides it. */
val LocalRouter = staticCompositionLocalOf<Router> { error("No Router provided") }
