/*
 * One object implementing three interfaces, each casting the single constructor value to a
 * different type. It acts as a camera characteristic lookup, as an OkHttp event-listener factory
 * that returns that same value for every call, and as a billing purchase-update listener. On
 * purchase updates it dispatches on the response code to process purchases, log a cancel, report a
 * developer error or re-query purchases.
 */
package app.billing2

import android.hardware.camera2.CameraCharacteristics
import app.billing3.PurchasesUpdatedListener
import camera.compat.CameraCharacteristicProvider
import camera.internal.CameraCharacteristicsWrapper
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import okhttp3.Call
import okhttp3.EventListener

class PurchaseListener(val billingService: Any?) : PurchasesUpdatedListener, EventListener.Factory, CameraCharacteristicProvider {
    override fun getCameraCharacteristic(key: CameraCharacteristics.Key<*>): Any? = (billingService as CameraCharacteristicsWrapper).get(key)

    override fun create(call: Call): EventListener = billingService as EventListener

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        val billingService = this.billingService as GoogleBillingService
        val responseCode = result.responseCode
        val debugMessage = result.debugMessage
        GoogleBillingService.log("onPurchasesUpdated: responseCode:$responseCode debugMessage: $debugMessage")
        // Codes follow BillingResponseCode: 0 OK, 1 USER_CANCELED, 5 DEVELOPER_ERROR, 7
        // ITEM_ALREADY_OWNED; any other code is only logged above.
        if (responseCode == 0) {
            GoogleBillingService.log("onPurchasesUpdated. purchase: $purchases")
            billingService.processPurchases(purchases, false)
        } else if (responseCode == 1) {
            GoogleBillingService.log("onPurchasesUpdated: User canceled the purchase")
        } else if (responseCode == 5) {
            val exception = GoogleBillingService.BillingException("Billing developer error: $debugMessage")
            billingService.billingListener.onError(exception)
        } else if (responseCode == 7) {
            GoogleBillingService.log("onPurchasesUpdated: The user already owns this item")
            billingService.queryPurchasesAndHistory()
        }
    }
}
