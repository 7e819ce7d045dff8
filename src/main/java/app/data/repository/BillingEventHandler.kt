package app.data.repository

import app.domain.model.PurchaseRecord
import app.provider.SubscriptionProduct
import app.ui.callbacks.InsectItem
import app.ui.callbacks.MapListCallback
import app.ui.callbacks.ProductDetailsInfo
import app.data.mapper.toResultEntry
import app.util.AppLog
import kotlinx.coroutines.flow.update

class BillingEventHandler(
    private val repository: BillingRepository,
) : MapListCallback {

    override fun onMapLoaded(
        productInfo: LinkedHashMap<String, ProductDetailsInfo>
    ) {
        // The whole map is replaced, not merged, so products missing from productInfo are dropped.
        // mapValues keeps the insertion order of productInfo.
        repository.productDetailsMap.update { _ ->
            productInfo.mapValues {
                it.value.toResultEntry()
            }
        }

        val debugEntries = repository.productDetailsMap.value.entries

        AppLog.logger.setTag("BillingRepository")
        AppLog.logger.log(
            "onPricesUpdated: \n${
            debugEntries
                .joinToString("\n") {
                    it.value.toString()
                }
            }"
        )
    }

    override fun onItemAdded(purchaseInfo: InsectItem) {
        AppLog.logger.setTag("BillingRepository")
        val productId = purchaseInfo.productId
        AppLog.logger.log("onSubscriptionRestored: $productId")

        // Only ids in SubscriptionProduct.productIds change purchase state; any other item is only
        // logged.
        if (productId in SubscriptionProduct.productIds) {
            // The latest item replaces any earlier record; only one record is held.
            repository.purchaseHistory.update { current ->
                PurchaseRecord(
                    purchaseTime = purchaseInfo.purchaseTime,
                    data = purchaseInfo.details.toResultEntry()
                )
            }

            repository.premiumStatus.update { current ->
                app.domain.model.PremiumState.PREMIUM
            }
        }
    }

    /**
     * Sets NO_PREMIUM unconditionally, overriding an earlier PREMIUM as well as UNDEFINED.
     */
    override fun onCleared() {
        AppLog.logger.setTag("BillingRepository")
        AppLog.logger.log("onSubscriptionNotExist")
        repository.premiumStatus.update { current ->
            app.domain.model.PremiumState.NO_PREMIUM
        }
    }

    override fun onItemRemoved(purchaseInfo: InsectItem) {
        AppLog.logger.setTag("BillingRepository")
        val productId = purchaseInfo.productId
        AppLog.logger.log("onSubscriptionPurchased: $productId")

        if (productId in SubscriptionProduct.productIds) {
            // Purchases are synced with analytics before local state changes, which onItemAdded
            // does not do.
            repository.analytics.syncPurchases()

            repository.purchaseHistory.update { current ->
                PurchaseRecord(
                    purchaseTime = purchaseInfo.purchaseTime,
                    data = purchaseInfo.details.toResultEntry()
                )
            }

            repository.premiumStatus.update { current ->
                app.domain.model.PremiumState.PREMIUM
            }
        }
    }
}
