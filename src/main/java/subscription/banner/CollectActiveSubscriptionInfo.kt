package subscription.banner

import app.collections.CollectionSelectMode
import app.result.ResultWrapper
import app.subscription.SubscriptionDetails
import kotlinx.coroutines.flow.FlowCollector

class CollectActiveSubscriptionInfo(
    private val viewModel: LanbeNexViewModel
) {
    suspend operator fun invoke() {
        viewModel.billingProductInfoRepository
            .observeActiveSubscriptions()
            .collect(ActiveSubscriptionInfoCollector(viewModel))
    }

    private class ActiveSubscriptionInfoCollector(
        private val viewModel: LanbeNexViewModel
    ) : FlowCollector<ResultWrapper> {

        override suspend fun emit(wrapper: ResultWrapper) {
            val entry = wrapper.entry
            val info = entry.info

            // Both must hold: the entry's own active flag and the repository's check for that
            // product id.
            val hasSubscription =
                info.isActive && viewModel.billingProductInfoRepository.isSubscribed(entry.id)


            // Throws if subscriptionFlow has no value yet, which ends this collection.
            val resolvedProductId = requireNotNull(viewModel.subscriptionFlow.value).productId()
            val subscriptionDetails = SubscriptionDetails(
                productId = entry.id,
                productName = entry.name,
                currency = info.currency,
                priceMicros = info.price
            )

            viewModel.trackerSubscriptionAnalyticEvents.track(
                resolvedProductId = resolvedProductId,
                details = subscriptionDetails,
                isResolved = hasSubscription,
                bannerSource = CollectionSelectMode.toBannerSource(viewModel.args.mode)
            )

            // Every emission re-enables selection, undoing the disable that PageStateCollector
            // applies when the countdown reaches zero.
            viewModel.subscriptionStrategy.onSelectionChanged(
                isSelectable = true
            )
        }
    }
}
