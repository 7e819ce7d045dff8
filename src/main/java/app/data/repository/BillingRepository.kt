/*
 * Holds billing state as StateFlows that the callback handlers registered in init write into and
 * the rest of the app reads: premium status, product details by id, the latest purchase record and
 * the purchase history set. It decides whether a product can be offered and throttles purchase
 * requests. It waits for a settled premium state and builds paywall price displays from loaded
 * details, falling back to SubscriptionProduct defaults or fixed strings when details are missing.
 */
package app.data.repository

import android.os.SystemClock
import app.analytics.qonversion.QonversionTracker
import app.domain.model.PurchaseHistoryRecord
import app.domain.model.PurchaseRecord
import app.repository.PremiumStateRepository
import app.network.AuthInterceptor
import app.provider.SubscriptionProduct
import app.ui.callbacks.DialogCallbacks
import app.ui.callbacks.InsectListCallbacks
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import paywall.pricing.PriceBanner
import paywall.pricing.PriceDisplay
import app.result.ResultEntry
import timber.log.Timber

class BillingRepository(
    private val billingService: DialogCallbacks,
    private val billingListener: InsectListCallbacks,
    val analytics: QonversionTracker,
) : PremiumStateRepository, AuthInterceptor {

    /**
     * Stays UNDEFINED until a billing callback or markNoPremiumIfUndefined settles it; isPremium
     * depends on that to know when to stop waiting.
     */
    val premiumStatus =
        MutableStateFlow(app.domain.model.PremiumState.UNDEFINED)
    override val premiumStatusFlow = premiumStatus.asStateFlow()

    val productDetailsMap =
        MutableStateFlow(emptyMap<String, ResultEntry>())
    override val productDetailsFlow =
        productDetailsMap.asStateFlow()

    val purchaseHistory =
        MutableStateFlow<PurchaseRecord?>(null)
    override val purchaseHistoryFlow =
        purchaseHistory.asStateFlow()

    /**
     * Copy-on-write, so HistoryListener can clear and refill it while isProductAvailable iterates
     * over a snapshot without a ConcurrentModificationException.
     */
    val purchaseHistoryRecords =
        CopyOnWriteArraySet<PurchaseHistoryRecord>()

    private var lastQueryTime = 0L

    /**
     * Registering here means both handlers exist as soon as the repository does; each receives
     * this instance and writes into its flows.
     */
    init {
        billingListener.onRegionChanged(
            BillingEventHandler(this)
        )

        billingListener.onInsectSelected(
            HistoryListener(this)
        )
    }

    /**
     * A product already in the purchase history is never offered again. Otherwise its isAvailable
     * flag decides, and an id with no loaded details counts as available.
     */
    override fun isProductAvailable(productId: String): Boolean {
        if (purchaseHistoryRecords.any { it.productId == productId }) {
            return false
        }
        return productDetailsMap.value[productId]
            ?.info
            ?.isAvailable
            ?: true
    }

    override fun requestPurchase(productId: String): AuthInterceptor.Result {
        val currentTimeMillis = SystemClock.elapsedRealtime()

        // Requests within one second of the previous one are rejected
        if (lastQueryTime + 1_000 > currentTimeMillis) {
            return AuthInterceptor.Result.UNAVAILABLE
        }

        // Example: a request accepted at 5_000 ms blocks every request before 6_000 ms. The
        // timestamp moves only on accepted requests, so rejected taps don't extend the window.
        lastQueryTime = currentTimeMillis

        return when {
            billingService.shouldShow(
                productId
            ) -> AuthInterceptor.Result.SUCCESS

            else -> AuthInterceptor.Result.FAILURE
        }
    }

    override suspend fun isPremium(): Boolean {
        // Waits for the first state other than UNDEFINED
        return flow<app.domain.model.PremiumState> {
            // first() cancels collection once one value passes the filter, so this suspends for as
            // long as the status stays UNDEFINED.
            premiumStatusFlow.collect(PremiumFilterCollector(this))
        }.first() == app.domain.model.PremiumState.PREMIUM
    }

    override fun isPremiumCached(): Boolean {
        return premiumStatus.value == app.domain.model.PremiumState.PREMIUM
    }

    override fun getPremiumFlow() =
        PremiumStatusFlow(source = premiumStatusFlow)

    override fun getDynamicSubscription(
        banner: PriceBanner,
        isTrialSelected: Boolean,
    ): PriceDisplay {
        val dynamicSubscription: PriceDisplay = when (banner) {
            is PriceBanner.Trial -> {
                // This when has a single branch but must still be exhaustive, so adding another
                // Trial subtype forces a fallback choice here at compile time.
                val trialFallback = when (banner) {
                    PriceBanner.Trial.Default -> SubscriptionProduct.WEEKLY_5_TRIAL_3
                }
                val yearlyFallback = when (banner) {
                    PriceBanner.Trial.Default -> SubscriptionProduct.YEARLY_30
                }

                val weeklyAvailable =
                    isProductAvailable("abid.sub.1w.trial3d.tier5")
                val yearlyAvailable =
                    isProductAvailable("abid.sub.1y.30")
                // isTrialSelected decides which fallback's id is looked up in the product map and
                // whose price and trial days fill the default state.
                val selectedFallback =
                    if (isTrialSelected) trialFallback else SubscriptionProduct.WEEKLY_5

                val weekly = productDetailsMap.value[selectedFallback.productId]
                val yearly = productDetailsMap.value["abid.sub.1y.30"]

                when {
                    // Real prices are shown only when both products have loaded details; if either
                    // is missing, the values come from SubscriptionProduct constants instead.
                    weekly == null || yearly == null -> {
                        PriceDisplay.TrialPriceState.DefaultTrialState(
                            weeklyPrice = selectedFallback.price,
                            trialDays = selectedFallback.trialDays,
                            yearlyTrialDays = yearlyFallback.trialDays,
                        )
                    }

                    else -> {
                        PriceDisplay.TrialPriceState.RealTrialState(
                            weeklyProductInfo = weekly,
                            yearlyProductInfo = yearly,
                            hasWeeklyTrial = weeklyAvailable,
                            hasYearlyTrial = yearlyAvailable,
                        )
                    }
                }
            }

            is PriceBanner.Regular -> {
                val monthly = productDetailsMap.value["abid.sub.1y.30"]
                val weekly = productDetailsMap.value["abid.sub.1y.15"]

                when {
                    monthly == null || weekly == null -> {
                        PriceDisplay.PriceState.DefaultPriceState(
                            mainPrice = "\$29.99",
                            offerPrice = "\$14.99",
                        )
                    }

                    else -> {
                        PriceDisplay.PriceState.RealPriceState(
                            mainProductInfo = monthly,
                            offerProductInfo = weekly,
                        )
                    }
                }
            }
        }

        Timber.tag("BillingRepository")
        Timber.d(
            "getDynamicSubscription: " +
                    "banner=$banner isTrialSelected=$isTrialSelected " +
                    "dynamicSubscription=$dynamicSubscription"
        )

        return dynamicSubscription
    }

    /**
     * Leaves a PREMIUM or NO_PREMIUM set by callbacks untouched and only settles the initial
     * state, so isPremium callers stop waiting.
     */
    override fun markNoPremiumIfUndefined() {
        if (premiumStatus.value == app.domain.model.PremiumState.UNDEFINED) {
            premiumStatus.update { status ->
                app.domain.model.PremiumState.NO_PREMIUM
            }
        }
    }
}
