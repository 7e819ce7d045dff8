/*
 * Defines the dynamic subscription navigation route: serialize turns a SubsSource into a route
 * string, and fromBundle rebuilds the arguments from the destination's bundle. The shared EVENT
 * instance declares a single string argument, source.
 */
package analytics.subscription

import android.os.Bundle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.purchase.SubsSource
import navigation.route.NavRoute

class DynamicSubscriptionEvent(
    name: String, navArguments: List<NamedNavArgument>,
) : NavRoute<DynamicSubscriptionArgs>(name, navArguments) {

    fun serialize(source: SubsSource): String {
        val args = DynamicSubscriptionArgs(source = source)
        return buildRoute(args)
    }

    /**
     * Throws if source is absent, and valueOf throws on a name that is not a SubsSource constant.
     */
    override fun fromBundle(bundle: Bundle): DynamicSubscriptionArgs =
        DynamicSubscriptionArgs(
            source = requireNotNull(bundle.getString("source")).let(SubsSource::valueOf)
        )

    companion object {
        val EVENT = DynamicSubscriptionEvent(
            name = "DynamicSubscription",
            navArguments = listOf(
                navArgument("source") {
                    type = NavType.StringType
                }
            ),
        )
    }
}
