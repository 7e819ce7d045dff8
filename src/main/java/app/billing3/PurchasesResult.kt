package app.billing3

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * Result from PurchasesResponseListener.
 */
data class PurchasesResult(val billingResult: BillingResult, val purchasesList: MutableList<Purchase>)
