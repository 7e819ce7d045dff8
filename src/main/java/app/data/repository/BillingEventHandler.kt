/*
 * Receives billing callbacks and writes their results into BillingRepository's shared state flows.
 * Product details arrive as a raw map and replace the whole product map. Purchase callbacks for
 * ids in SubscriptionProduct.productIds store the latest purchase record and mark the state
 * PREMIUM, while onCleared marks NO_PREMIUM. Callbacks for other product ids change nothing.
 */
package app.data.repository

import app.domain.model.PurchaseRecord
import app.provider.SubscriptionProduct
import app.ui.callbacks.InsectItem
import app.ui.callbacks.MapListCallback
import app.ui.callbacks.ProductDetailsInfo
import app.data.mapper.toResultEntry
import timber.log.Timber
import kotlinx.coroutines.flow.update

class BillingEventHandler(
    private val repository: BillingRepository,
) : MapListCallback {

    override fun onMapLoaded(
        options: LinkedHashMap<*, *>
    ) {
        // MapCallback takes a raw map; billing passes product details by product id.
        @Suppress("UNCHECKED_CAST")
        val productInfo = options as LinkedHashMap<String, ProductDetailsInfo>
        // Replaces the previous map outright rather than merging, so products absent from this
        // callback disappear; each value is converted to a ResultEntry under the same key.
        repository.productDetailsMap.update { _ ->
            productInfo.mapValues {
                it.value.toResultEntry()
            }
        }

        val debugEntries = repository.productDetailsMap.value.entries

        Timber.tag("BillingRepository")
        Timber.d(
            "onPricesUpdated: \n${
            debugEntries
                .joinToString("\n") {
                    it.value.toString()
                }
            }"
        )
    }

    override fun onItemAdded(purchaseInfo: InsectItem) {
        Timber.tag("BillingRepository")
        val productId = purchaseInfo.productId
        Timber.d("onSubscriptionRestored: $productId")

        // Only subscription ids count here; a callback for any other product leaves both flows as
        // they were.
        if (productId in SubscriptionProduct.productIds) {
            // Keeps only the newest record, discarding the previous one instead of accumulating a
            // list.
            repository.purchaseHistory.update { current ->
                PurchaseRecord(
                    purchaseTime = purchaseInfo.purchaseTime,
                    data = purchaseInfo.productDetailsInfo.toResultEntry()
                )
            }

            repository.premiumStatus.update { current ->
                app.domain.model.PremiumState.PREMIUM
            }
        }
    }

    override fun onCleared() {
        Timber.tag("BillingRepository")
        Timber.d("onSubscriptionNotExist")
        repository.premiumStatus.update { current ->
            app.domain.model.PremiumState.NO_PREMIUM
        }
    }

    override fun onItemRemoved(purchaseInfo: InsectItem) {
        Timber.tag("BillingRepository")
        val productId = purchaseInfo.productId
        Timber.d("onSubscriptionPurchased: $productId")

        if (productId in SubscriptionProduct.productIds) {
            // Unlike onItemAdded, this path also calls syncPurchases on the analytics tracker
            // before updating state.
            repository.analytics.syncPurchases()

            repository.purchaseHistory.update { current ->
                PurchaseRecord(
                    purchaseTime = purchaseInfo.purchaseTime,
                    data = purchaseInfo.productDetailsInfo.toResultEntry()
                )
            }

            repository.premiumStatus.update { current ->
                app.domain.model.PremiumState.PREMIUM
            }
        }
    }
}
