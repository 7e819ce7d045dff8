package app.ui.callbacks

/**
 * One record of the store's purchase history.
 */
data class PurchaseHistoryEntry(
    val productId: String,
    val purchaseTime: Long,
)
