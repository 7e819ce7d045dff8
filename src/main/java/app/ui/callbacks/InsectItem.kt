package app.ui.callbacks

/**
 * A store purchase together with the details of its product.
 */
data class InsectItem(
    val productDetailsInfo: ProductDetailsInfo,
    val purchaseState: Int,
    val developerPayload: String,
    val isAcknowledged: Boolean,
    val isAutoRenewing: Boolean,
    val orderId: String?,
    val originalJson: String,
    val packageName: String,
    val purchaseTime: Long,
    val purchaseToken: String,
    val signature: String,
    val productId: String,
)
