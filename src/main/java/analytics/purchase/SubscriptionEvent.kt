/*
 * Purchase-success event whose map holds only banner_id, possibly null, and placement; product
 * info and the restore flag stay as properties, outside the map.
 */
package analytics.purchase

open class SubscriptionEvent(
    bannerId: String?,
    val productInfo: PurchaseEventProductInfo,
    val isRestored: Boolean,
    placement: String,
) : AnalyticsEvent(
    "event_purchase_success",
    "banner_id" to bannerId,
    "placement" to placement,
) {
    /**
     * Final, so every subclass reports to all three providers.
     */
    final override fun getDestinations(): Set<AnalyticsProvider> = allDestinations
    private val allDestinations = setOf(
        AnalyticsProvider.AMPLITUDE,
        AnalyticsProvider.APPSFLYER,
        AnalyticsProvider.FIREBASE
    )
}
