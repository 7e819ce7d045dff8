package app.provider

/**
 * The app's subscription products, with the prices shown before the store has answered.
 */
enum class SubscriptionProduct(
    val productId: String,
    val price: String,
    val trialDays: Int,
) {
    WEEKLY_5_TRIAL_3("abid.sub.1w.trial3d.tier5", "\$4.99", 3),
    WEEKLY_5("abid.sub.1w.tier5", "\$4.99", 0),
    YEARLY_30("abid.sub.1y.30", "\$29.99", 0),
    YEARLY_15("abid.sub.1y.15", "\$14.99", 0);

    companion object {
        val productIds: List<String> = entries.map { it.productId }
    }
}
