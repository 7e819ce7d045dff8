/*
 * Route arguments; the subscription source is stored by its enum name.
 */
package analytics.subscription

import app.purchase.SubsSource
import navigation.route.NavArgs

data class DynamicSubscriptionArgs(
    val source: SubsSource,
) : NavArgs {
    override fun toMap(): Map<String, Any> = mapOf(
        "source" to source.name
    )
}
