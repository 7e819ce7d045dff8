package app.provider

/**
 * Billing settings the app hands to the billing service.
 */
object BillingConfig {
    /**
     * The ids of the subscription products to load from the store.
     */
    fun interface ProductIdsProvider {
        fun productIds(): List<String>
    }
}
