/*
 * Describes a purchased product's id, type, price and currency for events.
 */
package analytics.purchase

data class PurchaseEventProductInfo(
    val productId: String,
    val type: String,
    val priceCurrencyCode: String,
    val price: Double,
)
