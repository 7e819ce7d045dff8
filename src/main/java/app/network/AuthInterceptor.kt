/*
 * Declares the store-billing interface. It exposes product details and the latest purchase as
 * observable state, plus a per-product availability check, a purchase request with three outcomes,
 * and the price display for a paywall banner with or without a trial.
 */
package app.network

import app.domain.model.PurchaseRecord
import app.result.ResultEntry
import kotlinx.coroutines.flow.StateFlow
import paywall.pricing.PriceBanner
import paywall.pricing.PriceDisplay

/**
 * Store products, their prices, the last purchase and the purchase request.
 */
interface AuthInterceptor {
    val productDetailsFlow: StateFlow<Map<String, ResultEntry>>

    val purchaseHistoryFlow: StateFlow<PurchaseRecord?>

    fun isProductAvailable(productId: String): Boolean

    fun requestPurchase(productId: String): Result

    fun getDynamicSubscription(banner: PriceBanner, isTrialSelected: Boolean): PriceDisplay

    enum class Result {
        SUCCESS,
        FAILURE,
        UNAVAILABLE,
    }
}
