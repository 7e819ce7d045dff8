package app.ui.callbacks

import java.time.Period

/**
 * Prices of one product offer, read from the store's product details.
 */
data class PricingInfo(
    val title: String,
    val description: String,
    val trialPeriod: Period,
    val formattedPricePeriod: String,
    val price: Double,
    val priceCurrencyCode: String,
    val pricePeriod: Period,
)
