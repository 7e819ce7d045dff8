package app.domain.model

import app.result.ResultEntry

/**
 * The last subscription purchase: when it was made and the product's details.
 */
data class PurchaseRecord(
    val purchaseTime: Long,
    val data: ResultEntry,
)
