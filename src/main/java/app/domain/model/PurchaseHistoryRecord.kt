package app.domain.model

/**
 * One entry of the purchase history: the product id and when it was bought.
 */
data class PurchaseHistoryRecord(
    val productId: String,
    val purchaseTime: Long,
)
