/*
 * Drives the main screen's subscription banners. bannerText holds the current route, and banner
 * actions are sent only while it equals MainRoute.route. A flag kept in SavedStateHandle makes
 * showStartupBanners run its checks once. Every later foreground event on a first launch may also
 * send the expand banner, but only after that flag is set. Actions go through a channel that the
 * UI reads as specialOfferAction, and rate-us events raise specialOfferState.
 */
package app.main.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import banner.launch.BannerShowingInteractor
import billing.state.AppState
import app.connection.FlowProvider
import app.main.MainRoute
import app.purchase.SubsSource
import app.repository.ScanRepository
import app.repository.SessionStore
import app.repository.SyncController
import app.ui.util2.getMutableStateFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class MainViewModel(
    savedState: SavedStateHandle,
    onboardingFirstLaunchRepository: ScanRepository,
    appStateManager: FlowProvider,
    rateUsInteractor: SyncController,
    appBannerShowingInteractor: BannerShowingInteractor,
    userConsentStatusInteractor: SessionStore
) : ViewModel() {
    private val onboardingFirstLaunch = onboardingFirstLaunchRepository
    private val appState = appStateManager
    private val appBanner = appBannerShowingInteractor
    private val userConsentStatus = userConsentStatusInteractor

    /**
     * Each banner path compares this value with MainRoute.route and logs a skip instead of sending
     * when they differ.
     */
    val bannerText = MutableStateFlow<Any>("")
    /**
     * Stored under the key "CheckAppLaunchBanner", so a restored saved state keeps the startup
     * pass from running again; reads cast the value to Boolean.
     */
    private val bannerShownFlag = savedState.getMutableStateFlow("CheckAppLaunchBanner", false)
    internal val expandedState = MutableStateFlow(false)
    val expandedFlow = expandedState.asStateFlow()
    internal val specialOfferState = MutableStateFlow(false)
    val specialOfferFlow = specialOfferState.asStateFlow()
    /**
     * Created with the default capacity, which is rendezvous, so each send suspends until a
     * collector of specialOfferAction takes the action.
     */
    private val expandBannerAction by lazy { Channel<SubscriptionAction>() }
    val specialOfferAction by lazy { expandBannerAction.receiveAsFlow() }
    val routeDebouncer = RouteDebouncer()

    init {
        val dialogFlow = rateUsInteractor.events
        viewModelScope.launch {
            // Each rate-us event sets the flag to true, and nothing in this class clears it again.
            dialogFlow.collect {
                specialOfferState.value = true
            }
        }
        viewModelScope.launch {
            appState.getConnectionFlow().collect(ForegroundCollector())
        }
    }

    /**
     * Returns at once until showStartupBanners has set the flag, so the expand banner can never
     * come before the startup pass.
     */
    private suspend fun showExpandBanner() {
        if (!(bannerShownFlag.value as Boolean)) {
            return
        }
        if (appBanner.checkAppExpandBannerShowing()) {
            val current = bannerText.value
            if (current == MainRoute.route) {
                expandBannerAction.send(SubscriptionAction.OpenSubs(SubsSource.APP_EXPAND))
            } else {
                Timber.tag("AppBannerShowing")
                Timber.i("Skip ExpandBanner, because current screen is not main right now")
            }
        }
    }

    /**
     * The flag is set before any check, so later calls do nothing even if no banner was sent. The
     * special offer wins: if both checks would pass, only SPECIAL_OFFER is sent and the launch
     * check is never called. At most one action is sent.
     */
    suspend fun showStartupBanners() {
        if (!(bannerShownFlag.value as Boolean)) {
            bannerShownFlag.value = true
            if (appBanner.checkSpecialOfferBannerShowing()) {
                val current = bannerText.value
                if (current == MainRoute.route) {
                    expandBannerAction.send(SubscriptionAction.OpenSubs(SubsSource.SPECIAL_OFFER))
                } else {
                    Timber.tag("AppBannerShowing")
                    Timber.i("Skip SpecialOffer, because current screen is not main right now")
                }
            } else if (appBanner.checkAppLaunchBannerShowing()) {
                val current = bannerText.value
                if (current == MainRoute.route) {
                    expandBannerAction.send(SubscriptionAction.OpenSubs(SubsSource.APP_LAUNCH))
                } else {
                    Timber.tag("AppBannerShowing")
                    Timber.i("Skip AppLaunchBanner, because current screen is not main right now")
                }
            }
        }
    }

    private suspend fun emitAppState(value: AppState) {
        // Only FOREGROUND events on a first launch hide the banner and try the expand banner;
        // every other state is ignored.
        if (value == AppState.FOREGROUND) {
            if (onboardingFirstLaunch.isFirstLaunch()) {
                appBanner.hideBanner()
                val current = bannerText.value
                // showExpandBanner checks the route again, because it may have changed while
                // hideBanner suspended.
                if (current == MainRoute.route) {
                    showExpandBanner()
                }
            }
        }
    }

    /**
     * Passes each connection-flow state to emitAppState in the order it arrives inside the init
     * coroutine.
     */
    private inner class ForegroundCollector : FlowCollector<AppState> {
        override suspend fun emit(value: AppState) {
            emitAppState(value)
        }
    }
}
