/*
 * Wraps a purchase history response and its record list in a PurchaseHistoryResult passed to N on
 * deferred, which must be assigned before the callback, or the lateinit access throws.
 */
package app.billing3

import androidx.annotation.RecentlyNonNull
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord
import se.w_2

class PurchaseHistoryResponseHandler : PurchaseHistoryResponseListener {
    @RecentlyNonNull
    lateinit var deferred: w_2<PurchaseHistoryResult>

    override fun onPurchaseHistoryResponse(billingResult: BillingResult, purchaseHistoryRecordList: ArrayList<PurchaseHistoryRecord>) {
        deferred.N(PurchaseHistoryResult(billingResult, purchaseHistoryRecordList))
    }
}
