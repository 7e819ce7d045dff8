/*
 * Wraps a purchases query response in a PurchasesResult passed to N on deferred, which must be
 * assigned before the callback, or the lateinit access throws.
 */
package app.billing3

import androidx.annotation.RecentlyNonNull
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import se.w_2

class PurchasesResponseHandler : PurchasesResponseListener {
    @RecentlyNonNull
    lateinit var deferred: w_2<PurchasesResult>

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchasesList: MutableList<Purchase>) {
        deferred.N(PurchasesResult(billingResult, purchasesList))
    }
}
