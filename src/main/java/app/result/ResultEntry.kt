package app.result

import java.time.Period

/**
 * A store product as the app shows it: its id, type, price details and trial info.
 */
data class ResultEntry(
    val productId: String,
    val productType: String,
    val priceDetails: PriceDetails,
    val info: TrialInfo,
) {
    data class PriceDetails(
        val title: String,
        val description: String,
        val formattedPrice: String,
        val price: Double,
        val priceCurrencyCode: String,
        val pricePeriod: Period,
        val trialPeriod: Period,
    )

    /**
     * isAvailable is true when the product offers a free trial period.
     */
    data class TrialInfo(val isAvailable: Boolean)
}
