package app.ui.callbacks

/**
 * A store product with its pricing.
 */
data class ProductDetailsInfo(
    val productId: String,
    val productType: String,
    val pricingInfo: PricingInfo,
)
