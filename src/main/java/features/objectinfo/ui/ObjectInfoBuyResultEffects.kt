package features.objectinfo.ui

import app.purchase.BuySubscriptionResult

/**
 * Hands the paywall's result to the view model; a null result (no paywall returned) does nothing.
 */
internal class ObjectInfoBuyResultEffects(
    private val viewModel: ObjectInfoViewModel,
) {
    operator fun invoke(buyResult: BuySubscriptionResult?) {
        buyResult?.let { viewModel.onAction(ObjectEvent.BuySubscriptionResultReceived(it)) }
    }
}
