/*
 * Base for named analytics events: constructor pairs become a mutable parameter map, sent to
 * AMPLITUDE unless overridden.
 */
package analytics.purchase

abstract class AnalyticsEvent(
    val name: String,
    vararg params: Pair<String, Any?>,
) {
    val params: MutableMap<String, Any?> = params.toMap().toMutableMap()

    open fun getDestinations(): Set<AnalyticsProvider> = destinations
    private val destinations = setOf(AnalyticsProvider.AMPLITUDE)
}
