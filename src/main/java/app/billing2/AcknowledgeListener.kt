package app.billing2

import app.billing3.AcknowledgeResponseListener
import com.android.billingclient.api.BillingResult

/**
 * The acknowledgement result is only logged; a failure triggers no retry and no error callback.
 */
class AcknowledgeListener(val service: GoogleBillingService) : AcknowledgeResponseListener {
    override fun onAcknowledged(billingResult: BillingResult) {
        GoogleBillingService.log("onAcknowledgePurchaseResponse: billingResult: $billingResult")
    }
}
