/*
 * Handles the callback for a purchase acknowledgement request by writing the returned billing
 * result to the billing service's static log, with no further action.
 */
package app.billing2

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult

class AcknowledgeListener(val service: GoogleBillingService) : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        GoogleBillingService.log("onAcknowledgePurchaseResponse: billingResult: $billingResult")
    }
}
