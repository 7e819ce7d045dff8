package app.data.repository

import app.domain.model.PurchaseHistoryRecord
import app.ui.callbacks.ListCallback
import app.ui.callbacks.PurchaseHistoryEntry
import app.util.AppLog

class HistoryListener(
    private val repository: BillingRepository,
) : ListCallback {
    override fun onListLoaded(
        historyRecords: ArrayList<PurchaseHistoryEntry>
    ) {
        // Contents are replaced, not appended, and an empty list clears every record. Between
        // clear and addAll a reader can briefly see an empty set.
        repository.purchaseHistoryRecords.run {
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

        AppLog.logger.setTag("BillingRepository")
        AppLog.logger.log("onHistoryRestored: ${repository.purchaseHistoryRecords}")
    }
}
