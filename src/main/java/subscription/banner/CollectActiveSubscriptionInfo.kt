/*
 * Reports a banner tap for each non-null purchase record from the billing repository, then marks
 * the selection in subscriptionStrategy. The tap carries the purchased product's id, type, price
 * and currency, the current banner's tracking id, an availability flag and the tracking source of
 * the screen arguments.
 */
package subscription.banner

import analytics.purchase.PurchaseEventProductInfo
import app.domain.model.PurchaseRecord
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

class CollectActiveSubscriptionInfo(
    private val viewModel: LanbeNexViewModel
) {
    /**
     * Suspends for as long as purchaseHistoryFlow keeps emitting, so the caller's coroutine stays
     * busy until that flow completes or is cancelled.
     */
    suspend operator fun invoke() {
        viewModel.billingProductInfoRepository
            .purchaseHistoryFlow
            .filterNotNull()
            .collect(ActiveSubscriptionInfoCollector(viewModel))
    }

    private class ActiveSubscriptionInfoCollector(
        private val viewModel: LanbeNexViewModel
    ) : FlowCollector<PurchaseRecord> {

        override suspend fun emit(wrapper: PurchaseRecord) {
            val entry = wrapper.data
            val info = entry.info

            // Both must hold: the product's own trial flag and the repository's availability check
            // for that product id.
            val hasSubscription =
                info.isAvailable && viewModel.billingProductInfoRepository.isProductAvailable(entry.productId)


            // requireNotNull throws IllegalArgumentException if no banner has been set yet, which
            // ends this collection; the tracked id comes from the shown banner, not from the
            // purchased product.
            val resolvedProductId = requireNotNull(viewModel.subscriptionFlow.value).trackingId()
            val subscriptionDetails = PurchaseEventProductInfo(
                productId = entry.productId,
                type = entry.productType,
                priceCurrencyCode = entry.priceDetails.priceCurrencyCode,
                price = entry.priceDetails.price
            )

            // isEnabled passes the combined availability result, so a purchase is still tracked
            // when either check is false.
            viewModel.subscriptionTracker.trackBannerTap(
                bannerId = resolvedProductId,
                productInfo = subscriptionDetails,
                isEnabled = hasSubscription,
                from = viewModel.trackingSourceOf(viewModel.args.source)
            )

            // Every purchase record ends the banner as purchased; PageStateCollector ends it
            // unpurchased when the countdown reaches zero.
            viewModel.subscriptionStrategy.onSelectionChanged(true)
        }
    }
}
