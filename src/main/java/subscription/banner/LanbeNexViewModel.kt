package subscription.banner

import app.data.repository.SwitchingFlow
import app.mvi.createMviDelegate
import app.connection.ConnectionController
import app.connection.NetworkStateController
import app.network.error.ApiException
import billing.state.ConnectionState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.purchase.BuySubscriptionResult
import app.logging.AppLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import paywall.pricing.DynamicSubscription
import paywall.pricing.PriceDisplay
import specialoffer.LocaleProvider
import app.urls.AppUrlsProvider
import app.PremiumStateRepository
import banner.BannerTracker
import app.db.view.AuthInterceptor
import subscription.args.SubscriptionArgs
import java.util.concurrent.TimeUnit

class LanbeNexViewModel(
    args: SubscriptionArgs,
    savedState: SavedStateHandle,
    premiumStateRepository: PremiumStateRepository,
    dynamicSubscriptionRepository: LocaleProvider,
    billingProductInfoRepository: AuthInterceptor,
    billingConnectionManager: ConnectionController,
    networkStateManager: NetworkStateController,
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
        suspend fun getCurrentSubscription(): PriceDisplay

        /**
         * действие при завершении работы с баннером
         */
        fun onSelectionChanged(isTrialDisabled: Boolean)
    }

    data class SubscriptionStateUi(
        val subscription: PriceDisplay,
        val dynamicSubscription: DynamicSubscription,
        val isTrialSelected: Boolean,
        val isWeeklySubsSelected: Boolean,
    )

    val uiState = createMviDelegate(LanbeNexUiState())
    private val args: SubscriptionArgs = args
    private val premiumStateRepository: PremiumStateRepository = premiumStateRepository
    private val dynamicSubscriptionRepository: LocaleProvider = dynamicSubscriptionRepository
    private val billingProductInfoRepository: AuthInterceptor = billingProductInfoRepository
    private val billingConnectionManager: ConnectionController = billingConnectionManager
    private val networkStateManager: NetworkStateController = networkStateManager
    private val appUrlsProvider: AppUrlsProvider = appUrlsProvider
    private val subscriptionTracker: BannerTracker =
        trackerSubscriptionAnalyticEvents

    // выбор стратегии по порядковому номеру источника экрана
    private val subscriptionStrategy: SubscriptionStrategy = when (args.source.ordinal) {
        0 -> FreeSubscriptionStrategy()
        5, 7, 8 -> LimitsSubscriptionStrategy()
        else -> CommonDynamicSubscriptionStrategy()
    }

    val subscriptionFlow = flow {
        emit(subscriptionStrategy.getCurrentSubscription())
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    private val isTrialSelected = MutableStateFlow(false)
    private val isWeeklySubsSelected = MutableStateFlow(false)

    init {
        // The flag lives in the saved state, so the shown event is tracked once per screen and not
        // again when the view model is recreated from that state.
        if (savedState.get<Any>("VIEW_BANNER") != true) {
            savedState["VIEW_BANNER"] = true
            viewModelScope.launch {
                val subscriptionInfo = subscriptionFlow.filterNotNull().first()
                subscriptionTracker.trackBannerShown(
                    subscriptionInfo.trackingId(),
                    trackingSourceOf(this@LanbeNexViewModel.args.source),
                )
            }
        }
        viewModelScope.launch {
            collectSubscriptionState()
        }
        viewModelScope.launch {
            collectActiveSubscriptionInfo()
        }
    }

    private suspend fun collectSubscriptionState() {
        loadSubscriptionState()
    }

    private suspend fun collectActiveSubscriptionInfo() {
        // Collecting with no action runs the countdown to its end; nothing here reads the values.
        computeRefreshDelay(subscriptionFlow.filterNotNull().first()).collect()
    }

    private suspend fun loadSubscriptionState(): Boolean {
        val subscriptionInfo = subscriptionFlow.filterNotNull().first()

        // The trial flag comes from the currently loaded details and is false while the
        // subscription is not Loaded.
        return this.billingProductInfoRepository.isTrialSelected(
            subscriptionInfo,
            uiState.state.value.subscription.let { it as? SubscriptionUi.Loaded }?.details?.isTrial
                ?: false,
        )
    }

    /**
     * поток обратного отсчёта в секундах для активной подписки;
     * для остальных подписок отдаёт null, при нулевой задержке — 0
     */
    private suspend fun computeRefreshDelay(
        subscription: PriceDisplay,
    ): Flow<Long?> {
        if (subscription is PriceDisplay.Active) {
            val optimalUpdatePeriod = dynamicSubscriptionRepository.getDelay()

            return if (optimalUpdatePeriod == 0L) SwitchingFlow(0L, 1)
            else {
                // toSeconds truncates: 3500 ms gives 3, and the flow emits 3, 2, 1, 0.
                val seconds = TimeUnit.MILLISECONDS.toSeconds(optimalUpdatePeriod)
                (seconds downTo 0).asFlow().onEach {
                    // Only the first value comes at once; each later one waits a second, so 3 to 0
                    // takes about three seconds.
                    if (it != seconds) delay(1000L)
                }
            }
        }
        return SwitchingFlow(null, 1)
    }

    fun launchPurchaseFlow(productId: String?) {
        AppLog.Default.log("launchPurchaseFlow: $productId")

        // A premium user skips purchase and ends the banner with isTrialDisabled set to true.
        if (premiumStateRepository.isPremium()) {
            subscriptionStrategy.onSelectionChanged(true)
        } else if (!networkStateManager.isConnected()) {
            // Connectivity is checked before any billing state, so offline always yields this
            // error.
            uiState.state.update { it.copy(error = ApiException(null)) }
        } else when {
            // A missing product id is treated the same as billing being unavailable.
            productId == null || billingConnectionManager.connection().state.value == ConnectionState.Error.BillingUnavailable -> {
                uiState.state.update { it.copy(error = NetworkError()) }
            }
            billingConnectionManager.connection().state.value is ConnectionState.Connected -> {
                // Only a failed check sets an error; on success the state is left unchanged.
                if (billingProductInfoRepository.check(productId) == AuthInterceptor.Result.FAILURE)
                    uiState.state.update { it.copy(error = NetworkError()) }
            }
            else -> {
                // Billing is neither connected nor unavailable, so the banner shows loading until
                // a Continue event arrives.
                uiState.state.update {
                    it.copy(isLoading = true)
                }
            }
        }
    }

    fun onAction(action: SubsEvent) {
        when (action) {
            // With an error shown, this only clears it and the banner stays. With loading shown,
            // loading is cleared and the banner still ends.
            SubsEvent.Start, SubsEvent.Dismiss -> when {
                uiState.state.value.error != null -> uiState.state.update { it.copy(error = null) }
                uiState.state.value.isLoading -> {
                    uiState.state.update { it.copy(isLoading = false) }
                    subscriptionStrategy.onSelectionChanged(false)
                }
                else -> subscriptionStrategy.onSelectionChanged(false)
            }
            SubsEvent.ToggleAction -> {
                // Toggling is ignored until the subscription is loaded.
                val subscriptionState = uiState.state.value.subscription.let { it as? SubscriptionUi.Loaded } ?: return
                isTrialSelected.value = !subscriptionState.details.isTrial
                // Selecting the trial also marks the weekly option as selected.
                isWeeklySubsSelected.value = subscriptionState.details.isWeekly || isTrialSelected.value!!
            }
            is SubsEvent.SetTrialSelected -> {
                // This can keep or clear the trial selection but never turn it on.
                isTrialSelected.value = isTrialSelected.value!! && action.isSelected
                isWeeklySubsSelected.value = action.isSelected
            }
            SubsEvent.Retry -> viewModelScope.launch {
                loadSubscriptionState()
            }
            SubsEvent.OpenTerms -> sendEvent(BannerEvent.OpenTerms("https://vendor.example/android/terms/en"))
            SubsEvent.OpenPrivacy -> sendEvent(BannerEvent.OpenTerms("https://vendor.example/android/privacy/en/"))
            SubsEvent.Refresh -> uiState.state.update { it.copy(error = null) }
            is SubsEvent.Continue -> {
                uiState.state.update { it.copy(isLoading = false) }
                // On success billing is reconnected and the banner stays open; on failure it ends
                // with isTrialDisabled set to false.
                if (action.isSuccess) billingConnectionManager.connect()
                else subscriptionStrategy.onSelectionChanged(false)
            }
        }
    }

    /**
     * The extension receiver is what gets passed to emitEvent.
     */
    fun ViewModel.sendEvent(event: BannerEvent) {
        uiState.emitEvent(this, event)
    }

    /**
     * Общая стратегия: динамическая подписка, если она доступна, иначе базовая
     */
    private inner class CommonDynamicSubscriptionStrategy()
        : SubscriptionStrategy {
        /**
         * The trial flag is ignored; this strategy always just dismisses.
         */
        override fun onSelectionChanged(isTrialDisabled: Boolean) {
            this@LanbeNexViewModel.sendEvent(BannerEvent.Dismiss)
        }

        override suspend fun getCurrentSubscription(): PriceDisplay {
            return if (dynamicSubscriptionRepository.isDynamicAvailable()) {
                dynamicSubscriptionRepository.getDynamicSubscription()
            } else {
                dynamicSubscriptionRepository.getDefaultSubscription()
            }
        }
    }

    /**
     * стратегия для экранов лимитов: по завершении отправляет результат покупки
     */
    private inner class LimitsSubscriptionStrategy : SubscriptionStrategy {
        override fun onSelectionChanged(isTrialDisabled: Boolean) {
            this@LanbeNexViewModel.sendEvent(
                BannerEvent.Purchase(
                    BuySubscriptionResult(
                        this@LanbeNexViewModel.args.source,
                        isTrialDisabled,
                    ),
                ),
            )
        }

        override suspend fun getCurrentSubscription(): PriceDisplay {
            return if (dynamicSubscriptionRepository.isDynamicAvailable()) {
                dynamicSubscriptionRepository.getDynamicSubscription()
            } else {
                dynamicSubscriptionRepository.getDefaultSubscription()
            }
        }
    }

    /**
     * всегда отдаёт базовую подписку
     */
    private inner class FreeSubscriptionStrategy()
        : SubscriptionStrategy {
        override fun onSelectionChanged(isTrialDisabled: Boolean) {
            this@LanbeNexViewModel.sendEvent(BannerEvent.Free)
        }

        /**
         * Dynamic pricing is never consulted here, even when it is available.
         */
        override suspend fun getCurrentSubscription(): PriceDisplay {
            return dynamicSubscriptionRepository.getDefaultSubscription()
        }
    }
}
