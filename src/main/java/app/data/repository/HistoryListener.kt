/*
 * Replaces BillingRepository's purchase history set with the entries from a billing history
 * callback, keeping only product id and purchase time. isProductAvailable then uses that set to
 * stop offering products already bought.
 */
package app.data.repository

import app.domain.model.PurchaseHistoryRecord
import app.ui.callbacks.ListCallback
import app.ui.callbacks.PurchaseHistoryEntry
import timber.log.Timber

class HistoryListener(
    private val repository: BillingRepository,
) : ListCallback {
    override fun onListLoaded(
        items: ArrayList<*>
    ) {
        // ListCallback takes a raw list; billing passes purchase history entries.
        @Suppress("UNCHECKED_CAST")
        val historyRecords = items as ArrayList<PurchaseHistoryEntry>
        repository.purchaseHistoryRecords.run {
            // Clearing first makes each callback a full replacement; an empty list leaves the set
            // empty.
            clear()
            addAll(
                historyRecords.map {
                    PurchaseHistoryRecord(
                        productId = it.productId,
                        purchaseTime = it.purchaseTime
                    )
                }
            )
        }

        Timber.tag("BillingRepository")
        Timber.d("onHistoryRestored: ${repository.purchaseHistoryRecords}")
    }
}
