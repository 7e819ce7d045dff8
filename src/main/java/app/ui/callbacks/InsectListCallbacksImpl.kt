package app.ui.callbacks

import app.billing2.GoogleBillingService
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The billing listener: keeps the registered listeners and passes each billing report on to them.
 * Connection reports go to the LifecycleCallbacks, prices and subscription changes to the
 * MapListCallbacks, purchase history to the ListCallbacks.
 */
class InsectListCallbacksImpl : InsectListCallbacks {
    private val connectionListeners = CopyOnWriteArraySet<LifecycleCallbacks>()
    private val billingEventListeners = CopyOnWriteArraySet<MapListCallback>()
    private val purchaseHistoryListeners = CopyOnWriteArraySet<ListCallback>()

    override fun onBannerClicked(banner: LifecycleCallbacks) {
        connectionListeners.add(banner)
    }

    override fun onRegionChanged(billingEventHandler: MapListCallback) {
        billingEventListeners.add(billingEventHandler)
    }

    override fun onInsectSelected(insect: ListCallback) {
        purchaseHistoryListeners.add(insect)
    }

    /**
     * Product prices by product id.
     */
    override fun showFilters(filters: LinkedHashMap<*, *>) {
        billingEventListeners.forEach { it.onMapLoaded(filters) }
    }

    /**
     * Product prices by product id, like showFilters.
     */
    override fun onSettingsChanged(saveName: LinkedHashMap<*, *>) {
        billingEventListeners.forEach { it.onMapLoaded(saveName) }
    }

    /**
     * The connection result: connected, billing unavailable (no throwable) or failed.
     */
    override fun onLoadingFinished(shouldShowList: Boolean, throwable: Throwable?) {
        connectionListeners.forEach {
            when {
                shouldShowList -> it.onStart()
                throwable == null -> it.onStop()
                else -> it.onFailure(throwable)
            }
        }
    }

    /**
     * The billing service disconnected.
     */
    override fun onRetry() {
        connectionListeners.forEach {
            it.onFailure(GoogleBillingService.BillingException("Billing service disconnected"))
        }
    }

    override fun onUiEvent(uiEvent: GoogleBillingService.BillingException) {
        connectionListeners.forEach { it.onEvent(uiEvent) }
    }

    /**
     * Purchase history entries.
     */
    override fun showList(insects: ArrayList<*>) {
        purchaseHistoryListeners.forEach { it.onListLoaded(insects) }
    }

    /**
     * A subscription just purchased.
     */
    override fun onItemRemoved(item: InsectItem, isPositionChanged: Boolean) {
        billingEventListeners.forEach { it.onItemRemoved(item) }
    }

    /**
     * A subscription the store already had (restored).
     */
    override fun onItemUpdated(item: InsectItem, isPositionChanged: Boolean) {
        billingEventListeners.forEach { it.onItemAdded(item) }
    }

    /**
     * The store has no subscription for the user.
     */
    override fun onRefresh() {
        billingEventListeners.forEach { it.onCleared() }
    }
}
