/*
 * Takes one billing client through connection, product loading and purchases, and reports all of
 * it through one listener. onDismiss connects; a setup result of OK reports success and hands the
 * service to SubscriptionQueryCoroutine in scope. productDetailsMap is the shared state:
 * queryProductDetails fills it, and shouldShow and processPurchases read it. Play's purchase
 * results come in through onPurchasesUpdated as new purchases, while queryPurchasesAndHistory
 * feeds processPurchases with restored ones and then reports the history.
 */
package app.billing2

import android.app.Activity
import android.content.Context
import app.provider.BillingConfig
import app.ui.callbacks.DialogCallbacks
import app.ui.callbacks.InsectListCallbacks
import app.ui.callbacks.ProductDetailsInfo
import app.ui.callbacks.PurchaseHistoryEntry
import app.ui2.ActivityProvider
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Google Play Billing: connects the client, loads the subscription products and the user's
 * purchases, launches the purchase flow and reports every result to [billingListener].
 *
 * As [DialogCallbacks]: shouldShow(productId) launches the purchase of that product and onDismiss()
 * (re)connects the billing client.
 */
class GoogleBillingService(
    context: Context,
    private val scope: CoroutineScope,
    private val activityProvider: ActivityProvider,
    val productIdsProvider: BillingConfig.ProductIdsProvider,
    val billingListener: InsectListCallbacks,
) : DialogCallbacks, PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * The service is its own PurchasesUpdatedListener, so the result of every launched flow
     * reaches onPurchasesUpdated; pending purchases of one-time products are allowed.
     */
    val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    /**
     * Product details by product id; null for an id the store returned no details for.
     */
    val productDetailsMap = LinkedHashMap<String, ProductDetails?>()

    /**
     * Connects the billing client; an already connected client reports its connection again.
     */
    override fun onDismiss() {
        log("startConnection: isReady=${billingClient.isReady}")
        // A ready client skips setup, so onBillingSetupFinished and its product query do not run
        // again; only the listener hears of success.
        if (billingClient.isReady) {
            billingListener.onLoadingFinished(true, null)
        } else {
            // The result comes later through onBillingSetupFinished, or through
            // onBillingServiceDisconnected if the connection drops.
            billingClient.startConnection(this)
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        log("onBillingSetupFinished: responseCode:$responseCode debugMessage: ${billingResult.debugMessage}")
        // Three outcomes: OK gives (true, null); BILLING_UNAVAILABLE gives (false, null) with no
        // exception; any other code gives false with a BillingException carrying the code and
        // debug message.
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                billingListener.onLoadingFinished(true, null)
                // Runs after success has been reported, so the listener may hear of the connection
                // before any product data arrives.
                scope.launch { SubscriptionQueryCoroutine(this@GoogleBillingService).run() }
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE ->
                billingListener.onLoadingFinished(false, null)
            else -> billingListener.onLoadingFinished(
                false,
                BillingException("Billing setup failed: $responseCode ${billingResult.debugMessage}"),
            )
        }
    }

    override fun onBillingServiceDisconnected() {
        log("onBillingServiceDisconnected")
        // The client is not restarted here; calling onRetry on the listener is the only reaction.
        billingListener.onRetry()
    }

    /**
     * Launches the purchase of the product [dialogTag] names. False when there is no activity to
     * launch it from, the client is not connected or the launch fails at once.
     */
    override fun shouldShow(dialogTag: String): Boolean {
        val productId = dialogTag
        // A missing activity or an unready client returns false before any details lookup or
        // query.
        val activity = activityProvider.activity ?: return false
        if (!billingClient.isReady) return false
        // An id cached with null details reads the same as an absent one, so it is queried again
        // below.
        val productDetails = productDetailsMap[productId]
        if (productDetails != null) {
            // Only the immediate response is checked; the purchase itself is reported later
            // through onPurchasesUpdated.
            return launchBillingFlow(activity, productId, productDetails).responseCode ==
                BillingClient.BillingResponseCode.OK
        }
        // Details not loaded yet: load them, then launch.
        scope.launch {
            // Always loaded as a subscription; on success this also reports prices through
            // showFilters.
            queryProductDetails(listOf(productId), BillingClient.ProductType.SUBS)
            // If the store still has no details, the coroutine ends with nothing launched, after
            // true has already been returned.
            val details = productDetailsMap[productId] ?: return@launch
            // Switches to the main dispatcher for the launch, whatever dispatcher scope runs the
            // coroutine on.
            withContext(Dispatchers.Main) { launchBillingFlow(activity, productId, details) }
        }
        return true
    }

    private fun launchBillingFlow(activity: Activity, productId: String, productDetails: ProductDetails): BillingResult {
        // Only the first subscription offer is used; a product with no subscription offers gets
        // null here.
        val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken
        log("launchBillingFlow: productId=$productId type=subs offerToken=$offerToken")
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder().apply {
            setProductDetails(productDetails)
            // An offer token is set only when the first subscription offer has one.
            if (offerToken != null) setOfferToken(offerToken)
        }.build()
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .build()
        return billingClient.launchBillingFlow(activity, billingFlowParams)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        log("onPurchasesUpdated: responseCode:$responseCode debugMessage: $debugMessage")
        // Codes with no branch here are only logged above.
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                log("onPurchasesUpdated. purchase: $purchases")
                // Passed with isRestored false, so each purchase goes to onItemRemoved and an
                // empty result is not reported.
                processPurchases(purchases, false)
            }
            BillingClient.BillingResponseCode.USER_CANCELED ->
                log("onPurchasesUpdated: User canceled the purchase")
            BillingClient.BillingResponseCode.DEVELOPER_ERROR ->
                billingListener.onUiEvent(BillingException("Billing developer error: $debugMessage"))
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                log("onPurchasesUpdated: The user already owns this item")
                // For an already-owned item, purchases are queried again rather than reporting an
                // error.
                queryPurchasesAndHistory()
            }
        }
    }

    /**
     * Reports each purchased subscription: a new purchase, or with [isRestored] one the store
     * already had. Restoring no purchase of a subscription the app sells reports that no
     * subscription exists.
     */
    fun processPurchases(purchases: List<Purchase>?, isRestored: Boolean) {
        // Purchases in any state other than PURCHASED are dropped, and a null list counts as
        // empty.
        val purchased = purchases.orEmpty().filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        if (purchased.isEmpty()) {
            // An empty restore still tells the listener; an empty new purchase reports nothing.
            if (isRestored) billingListener.onRefresh()
            return
        }
        for (purchase in purchased) {
            // Acknowledgement is started asynchronously and runs even when the product's details
            // are missing; the isAcknowledged passed below is still the value read before this
            // call.
            if (!purchase.isAcknowledged) acknowledge(purchase)
            // Mapping needs the product's details; a product not loaded is only logged.
            if (productDetailsMap[purchase.products.last()] == null) {
                log("processPurchases: no details for ${purchase.products}")
                continue
            }
            val purchaseInfo = purchase.toPurchaseInfo(productDetailsMap)
            if (isRestored) {
                // Restored purchases go to onItemUpdated and new ones to onItemRemoved.
                billingListener.onItemUpdated(purchaseInfo, purchase.isAcknowledged)
            } else {
                billingListener.onItemRemoved(purchaseInfo, purchase.isAcknowledged)
            }
        }
        // Example: a restore returns two purchased subscriptions with no loaded details; both are
        // acknowledged if needed and logged, no item is reported, and onRefresh is called. If one
        // of them has details, it is reported and onRefresh is not called.
        if (isRestored && purchased.none { productDetailsMap[it.products.last()] != null }) billingListener.onRefresh()
    }

    private fun acknowledge(purchase: Purchase) {
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClient.acknowledgePurchase(params, AcknowledgeListener(this))
    }

    fun queryPurchasesAndHistory() {
        // One coroutine runs both queries in order; the history is queried after the purchases
        // have been handled, even when the purchases query failed.
        scope.launch {
            queryPurchases()
            queryPurchaseHistory()
        }
    }

    private suspend fun queryPurchases() {
        // Only subscriptions are queried, so one-time purchases never reach processPurchases from
        // here.
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        val result = billingClient.queryPurchasesAsync(params)
        if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            processPurchases(result.purchasesList, true)
        } else {
            // On failure processPurchases is skipped, so onRefresh is not called either.
            billingListener.onUiEvent(BillingException("Failed to query purchases: ${result.billingResult.responseCode}"))
        }
    }

    @Suppress("DEPRECATION")
    private suspend fun queryPurchaseHistory() {
        val params = QueryPurchaseHistoryParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        val result = billingClient.queryPurchaseHistory(params)
        if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // A null record list becomes an empty history, which is still sent; the last product
            // id of each record becomes the entry's product id.
            val history = result.purchaseHistoryRecordList.orEmpty().map {
                PurchaseHistoryEntry(productId = it.products.last(), purchaseTime = it.purchaseTime)
            }
            billingListener.showList(ArrayList(history))
        } else {
            billingListener.onUiEvent(BillingException("Failed to query purchase history: ${result.billingResult.responseCode}"))
        }
    }

    /**
     * Loads the details of [productIds] into [productDetailsMap] and reports the prices of every
     * loaded product.
     */
    suspend fun queryProductDetails(productIds: List<String>, productType: String) {
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(
                productIds.map {
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it)
                        .setProductType(productType)
                        .build()
                },
            )
            .build()
        val result = billingClient.queryProductDetails(params)
        val responseCode = result.billingResult.responseCode
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            // On failure the map stays as it was and no prices are reported.
            billingListener.onUiEvent(BillingException("Failed to get details for products: $productIds: $responseCode"))
            return
        }
        val detailsList = result.productDetailsList.orEmpty()
        for (productId in productIds) {
            // Only the details with a matching id are kept; with none, null is cached.
            productDetailsMap[productId] = detailsList.firstOrNull { it.productId == productId }
        }
        // Prices come from the whole map in first-insertion order, not only from this call's ids.
        // Example: the map holds A with details, and a query for B returns nothing; the map
        // becomes A, then B with null, and showFilters gets only A.
        val prices = LinkedHashMap<String, ProductDetailsInfo>()
        productDetailsMap.forEach { (productId, details) ->
            if (details != null) prices[productId] = details.toProductDetailsInfo()
        }
        billingListener.showFilters(prices)
    }

    /**
     * A billing failure reported to the listener.
     */
    class BillingException(message: String) : Exception(message)

    companion object {
        fun log(message: String) {
            Timber.tag("GoogleBillingService").d(message)
        }
    }
}
