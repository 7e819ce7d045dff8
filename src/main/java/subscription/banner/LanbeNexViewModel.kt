/*
 * Runs a subscription banner screen. The strategy chosen from args.source supplies the PriceBanner
 * that subscriptionFlow loads once, and it also picks the BannerEvent that ends the banner. Init
 * records one banner show per saved state and starts two collectors, each given this view model.
 * User input arrives at onAction, which edits the uiState state, flips the trial and weekly flags,
 * or starts a purchase. A purchase first resolves a product id from the active PriceDisplay and
 * the weekly flag, then checks premium status, network and billing connection in that order.
 */
package subscription.banner

import analytics.subscription.DynamicSubscriptionArgs
import app.mvi.createMviDelegate
import app.connection.ConnectableFlowProvider
import app.connection.ConnectionController
import app.network.error.ApiException
import billing.state.ConnectionState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.purchase.BuySubscriptionResult
import app.purchase.SubsSource
import logging.AppLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import paywall.pricing.PriceBanner
import paywall.pricing.PriceDisplay
import specialoffer.SpecialOfferRepository
import app.provider.AppUrlsProvider
import app.repository.PremiumStateRepository
import banner.BannerTracker
import app.network.AuthInterceptor
import java.util.concurrent.TimeUnit

/**
 * Every constructor argument is copied into a field below, while savedState is read and written
 * only in init.
 */
class LanbeNexViewModel(
    args: DynamicSubscriptionArgs,
    savedState: SavedStateHandle,
    premiumStateRepository: PremiumStateRepository,
    dynamicSubscriptionRepository: SpecialOfferRepository,
    billingProductInfoRepository: AuthInterceptor,
    billingConnectionManager: ConnectableFlowProvider,
    networkStateManager: ConnectionController,
    appUrlsProvider: AppUrlsProvider,
    trackerSubscriptionAnalyticEvents: BannerTracker,
) : ViewModel() {
    /**
     * стратегия получения подписки для баннера и действия при его закрытии, выбирается по источнику экрана
     */
    interface SubscriptionStrategy {
        /**
         * предоставляет подписку для показа в баннере
         */
        suspend fun getCurrentSubscription(): PriceBanner

        /**
         * действие при завершении работы с баннером
         */
        fun onSelectionChanged(isSubscriptionPurchased: Boolean)
    }

    /**
     * Groups the banner kind, its resolved prices and both selection flags into one value.
     */
    data class SubscriptionStateUi(
        val subscription: PriceBanner,
        val dynamicSubscription: PriceDisplay,
        val isTrialSelected: Boolean,
        val isWeeklySubsSelected: Boolean,
    )

    /**
     * Starts from a default LanbeNexUiState; purchase and close handling copy-update its state,
     * and it also carries the one-off BannerEvent values this class sends, such as Dismiss, Free,
     * Purchase and OpenTerms.
     */
    val uiState = createMviDelegate<LanbeNexUiState, BannerEvent>(LanbeNexUiState())
    internal val args: DynamicSubscriptionArgs = args
    private val premiumStateRepository: PremiumStateRepository = premiumStateRepository
    private val dynamicSubscriptionRepository: SpecialOfferRepository = dynamicSubscriptionRepository
    internal val billingProductInfoRepository: AuthInterceptor = billingProductInfoRepository
    private val billingConnectionManager: ConnectableFlowProvider = billingConnectionManager
    private val networkStateManager: ConnectionController = networkStateManager
    private val appUrlsProvider: AppUrlsProvider = appUrlsProvider
    internal val subscriptionTracker: BannerTracker =
        trackerSubscriptionAnalyticEvents

    // выбор стратегии по источнику экрана
    internal val subscriptionStrategy: SubscriptionStrategy = when (args.source) {
        // Onboarding always shows the default banner and ends with Free, whatever the purchase
        // outcome.
        SubsSource.ONBOARDING -> FreeSubscriptionStrategy()
        // The three limit sources end the banner by sending a BuySubscriptionResult; every other
        // source just dismisses.
        SubsSource.CAMERA_RECOGNITION_LIMITS,
        SubsSource.ADD_COLLECTION_LIMIT,
        SubsSource.ADD_ITEM_TO_COLLECTION_LIMIT -> LimitsSubscriptionStrategy()
        else -> CommonDynamicSubscriptionStrategy()
    }

    /**
     * Emits a single banner, and the null start value means it is not loaded yet, which is why
     * readers wait with filterNotNull().first(). With Eagerly the collection can begin while the
     * constructor is still running, so this must stay below subscriptionStrategy and the
     * repository fields.
     */
    val subscriptionFlow = flow {
        emit(subscriptionStrategy.getCurrentSubscription())
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    internal val isTrialSelected = MutableStateFlow(false)
    internal val isWeeklySubsSelected = MutableStateFlow(false)

    init {
        // The flag lives in SavedStateHandle, so a restored screen does not log a second show; any
        // value other than true, including a missing key, counts as not yet shown.
        if (savedState.get<Any>("VIEW_BANNER") != true) {
            savedState["VIEW_BANNER"] = true
            viewModelScope.launch {
                // Tracking waits for the banner to load, because the tracking id comes from it.
                val subscriptionInfo = subscriptionFlow.filterNotNull().first()
                subscriptionTracker.trackBannerShow(
                    subscriptionInfo.trackingId(),
                    trackingSourceOf(this@LanbeNexViewModel.args.source),
                )
            }
        }
        // The two collectors get separate launches, so neither waits for the other to return.
        viewModelScope.launch {
            collectSubscriptionState()
        }
        viewModelScope.launch {
            collectActiveSubscriptionInfo()
        }
    }

    private suspend fun collectSubscriptionState() {
        CollectLanbeNexPageState(this)()
    }

    private suspend fun collectActiveSubscriptionInfo() {
        CollectActiveSubscriptionInfo(this)()
    }

    /**
     * Suspends until a banner is loaded, so a buy tap that comes before loading waits instead of
     * failing.
     */
    private suspend fun getActiveDynamicSubscription(): PriceDisplay {
        val subscriptionInfo = subscriptionFlow.filterNotNull().first()

        // The trial flag comes from the currently loaded page and is false while the trial page
        // is not loaded.
        return this.billingProductInfoRepository.getDynamicSubscription(
            subscriptionInfo,
            uiState.state.value.page.let { it as? ContentState.Trial.Page }?.trialPageItem?.isSpecialOffer
                ?: false,
        )
    }

    /**
     * The product the selected plan buys; the default prices, shown before the store has
     * answered, have no product.
     */
    private fun productIdOf(subscription: PriceDisplay): String? = when (subscription) {
        is PriceDisplay.TrialPriceState.RealTrialState ->
            if (isWeeklySubsSelected.value) subscription.weeklyProductInfo.productId
            else subscription.yearlyProductInfo.productId
        is PriceDisplay.PriceState.RealPriceState -> subscription.offerProductInfo.productId
        is PriceDisplay.TrialPriceState.DefaultTrialState,
        is PriceDisplay.PriceState.DefaultPriceState -> null
    }

    /**
     * поток обратного отсчёта в секундах для активной подписки;
     * для остальных подписок отдаёт null, при нулевой задержке — 0
     */
    internal suspend fun getSpecialOfferTimerFlow(
        subscription: PriceBanner,
    ): Flow<Long?> {
        if (subscription == PriceBanner.Regular) {
            // The value is read as milliseconds by the conversion below.
            val optimalUpdatePeriod = dynamicSubscriptionRepository.getRemainingTime()

            // A zero remaining time emits one 0 and completes.
            return if (optimalUpdatePeriod == 0L) flowOf(0L)
            else {
                // Example: 5500 ms truncates to 5 s, so 5, 4, 3, 2, 1, 0 are emitted, and each is
                // passed to SpecialOfferTimerFlow(5) first. 999 ms gives 0 s and a single 0. A
                // negative time gives an empty range, so nothing is emitted.
                val seconds = TimeUnit.MILLISECONDS.toSeconds(optimalUpdatePeriod)
                (seconds downTo 0).asFlow().onEach(SpecialOfferTimerFlow(seconds)::invoke)
            }
        }
        // Every banner other than Regular gets one null, with no countdown.
        return flowOf(null)
    }

    suspend fun launchPurchaseFlow(productId: String?) {
        AppLog.log("launchPurchaseFlow: $productId")

        // A premium user skips purchase and ends the banner with isSubscriptionPurchased set to true.
        if (premiumStateRepository.isPremium()) {
            subscriptionStrategy.onSelectionChanged(true)
        } else if (!networkStateManager.isConnected()) {
            // Being offline is checked before any billing state, so it wins even when billing is
            // also down.
            uiState.state.update { it.copy(error = ApiException(null)) }
        } else when {
            // A null id, as for the default prices, is reported the same way as unavailable
            // billing. Both are checked before Connected.
            productId == null || billingConnectionManager.state.value == ConnectionState.ConnectionError.BillingUnavailable -> {
                uiState.state.update { it.copy(error = NetworkError()) }
            }
            billingConnectionManager.state.value is ConnectionState.Connected -> {
                // Only FAILURE sets an error. Any other result leaves the state as it was.
                if (billingProductInfoRepository.requestPurchase(productId) == AuthInterceptor.Result.FAILURE)
                    uiState.state.update { it.copy(error = NetworkError()) }
            }
            else -> {
                // Billing is neither connected nor unavailable, so the banner shows the billing
                // connection error until a BillingConnectionErrorDismissed event arrives.
                uiState.state.update {
                    it.copy(isBillingConnectionError = true)
                }
            }
        }
    }

    fun onAction(action: SubsEvent) {
        when (action) {
            // With an error shown, this only clears it and the banner stays. With the billing
            // connection error shown, it is cleared and the banner still ends.
            is SubsEvent.CloseBtnClicked, is SubsEvent.SystemBackClicked -> when {
                // An error has priority over the billing connection error, so a close tap while
                // both are set clears only the error.
                uiState.state.value.error != null -> uiState.state.update { it.copy(error = null) }
                uiState.state.value.isBillingConnectionError -> {
                    uiState.state.update { it.copy(isBillingConnectionError = false) }
                    subscriptionStrategy.onSelectionChanged(false)
                }
                else -> subscriptionStrategy.onSelectionChanged(false)
            }
            is SubsEvent.FreeTrialClicked -> {
                // Toggling is ignored until the trial page is loaded.
                val subscriptionState = uiState.state.value.page.let { it as? ContentState.Trial.Page } ?: return
                // The trial is set from the page, not flipped: isSpecialOffer false gives trial
                // true and weekly true, while isSpecialOffer true gives trial false and weekly
                // equal to the page's isWeeklySubsSelected.
                isTrialSelected.value = !subscriptionState.trialPageItem.isSpecialOffer
                isWeeklySubsSelected.value = subscriptionState.trialPageItem.isWeeklySubsSelected || isTrialSelected.value
            }
            is SubsEvent.SubsTypeClicked -> {
                // Example: with trial on, picking the yearly plan (false) clears both flags, while
                // picking weekly (true) keeps trial as it was.
                isTrialSelected.value = isTrialSelected.value && action.isWeeklySubsSelected
                isWeeklySubsSelected.value = action.isWeeklySubsSelected
            }
            is SubsEvent.BuySubscriptionClicked -> viewModelScope.launch {
                // Launched because both steps suspend. The weekly flag is read only after the
                // subscription has loaded, so a plan picked while waiting still counts.
                launchPurchaseFlow(productIdOf(getActiveDynamicSubscription()))
            }
            is SubsEvent.TermsOfUseClicked -> sendEvent(BannerEvent.OpenTerms(appUrlsProvider.eulaUrl))
            is SubsEvent.PrivacyPolicyClicked -> sendEvent(BannerEvent.OpenTerms(appUrlsProvider.privacyPolicyUrl))
            is SubsEvent.BuySubscriptionErrorDismissed -> uiState.state.update { it.copy(error = null) }
            is SubsEvent.BillingConnectionErrorDismissed -> {
                uiState.state.update { it.copy(isBillingConnectionError = false) }
                // With restartBilling billing is reconnected and the banner stays open; otherwise
                // it ends with isSubscriptionPurchased set to false.
                if (action.restartBilling) billingConnectionManager.reconnect()
                else subscriptionStrategy.onSelectionChanged(false)
            }
        }
    }

    /**
     * Sent from the extension receiver's scope, so the caller never suspends.
     */
    fun ViewModel.sendEvent(event: BannerEvent) {
        viewModelScope.launch { uiState.send(event) }
    }

    /**
     * Общая стратегия: динамическая подписка, если она доступна, иначе базовая
     */
    private inner class CommonDynamicSubscriptionStrategy()
        : SubscriptionStrategy {
        /**
         * The purchase flag is ignored; this strategy always just dismisses.
         */
        override fun onSelectionChanged(isSubscriptionPurchased: Boolean) {
            this@LanbeNexViewModel.sendEvent(BannerEvent.Dismiss)
        }

        override suspend fun getCurrentSubscription(): PriceBanner {
            // An active special offer gives Regular, the only banner with a countdown, and
            // otherwise the repository's default banner.
            return if (dynamicSubscriptionRepository.isActive()) {
                PriceBanner.Regular
            } else {
                dynamicSubscriptionRepository.getDefaultState()
            }
        }
    }

    /**
     * стратегия для экранов лимитов: по завершении отправляет результат покупки
     */
    private inner class LimitsSubscriptionStrategy : SubscriptionStrategy {
        override fun onSelectionChanged(isSubscriptionPurchased: Boolean) {
            // Unlike the other strategies, this one forwards the purchase flag, paired with the
            // opening source.
            this@LanbeNexViewModel.sendEvent(
                BannerEvent.Purchase(
                    BuySubscriptionResult(
                        this@LanbeNexViewModel.args.source,
                        isSubscriptionPurchased,
                    ),
                ),
            )
        }

        override suspend fun getCurrentSubscription(): PriceBanner {
            return if (dynamicSubscriptionRepository.isActive()) {
                PriceBanner.Regular
            } else {
                dynamicSubscriptionRepository.getDefaultState()
            }
        }
    }

    /**
     * всегда отдаёт базовую подписку
     */
    private inner class FreeSubscriptionStrategy()
        : SubscriptionStrategy {
        override fun onSelectionChanged(isSubscriptionPurchased: Boolean) {
            // The purchase flag is ignored, so a close and a purchase by a premium user both end
            // in Free.
            this@LanbeNexViewModel.sendEvent(BannerEvent.Free)
        }

        override suspend fun getCurrentSubscription(): PriceBanner {
            // The special offer state is never consulted, so the onboarding banner gets no
            // countdown.
            return dynamicSubscriptionRepository.getDefaultState()
        }
    }

    /**
     * The analytics placement of the screen that opened the paywall.
     */
    internal fun trackingSourceOf(source: SubsSource): BannerTracker.BannerSource = when (source) {
        SubsSource.ONBOARDING -> BannerTracker.BannerSource.ONBOARDING
        SubsSource.MAIN -> BannerTracker.BannerSource.NATIVE_PLATE
        SubsSource.ACCOUNT -> BannerTracker.BannerSource.ACCOUNT
        SubsSource.EXPLORE -> BannerTracker.BannerSource.EXPLORE
        SubsSource.SEARCH -> BannerTracker.BannerSource.SEARCH
        SubsSource.COLLECTION -> BannerTracker.BannerSource.COLLECTION
        SubsSource.CAROUSEL -> BannerTracker.BannerSource.CAROUSEL
        SubsSource.OBJECT_INFO -> BannerTracker.BannerSource.DOI
        SubsSource.SNAP_HISTORY -> BannerTracker.BannerSource.SNAP_HISTORY
        SubsSource.CAMERA_RECOGNITION_LIMITS -> BannerTracker.BannerSource.IDENTIFY_LIMIT
        SubsSource.ADD_COLLECTION_LIMIT -> BannerTracker.BannerSource.COLLECTION_LIMIT
        SubsSource.ADD_ITEM_TO_COLLECTION_LIMIT -> BannerTracker.BannerSource.INSECT_LIMIT
        SubsSource.APP_LAUNCH -> BannerTracker.BannerSource.LAUNCH
        SubsSource.APP_EXPAND -> BannerTracker.BannerSource.DETAILS
        SubsSource.SPECIAL_OFFER -> BannerTracker.BannerSource.SPECIAL_OFFER
    }
}

/**
 * The banner id analytics report for a paywall kind: its name.
 */
internal fun PriceBanner.trackingId(): String = toString()
