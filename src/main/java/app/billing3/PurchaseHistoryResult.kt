package app.billing3

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord

/**
 * Result from PurchaseHistoryResponseListener.
 */
data class PurchaseHistoryResult(val billingResult: BillingResult, val purchaseHistoryRecordList: ArrayList<PurchaseHistoryRecord>?)
