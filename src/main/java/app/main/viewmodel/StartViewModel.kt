/*
 * Holds the dependencies and helpers used during app startup. uiState runs the AppCalsaLix flow
 * over a context built from four of those dependencies and starts at false. runFirstLaunchChecks
 * reacts to an update from version 1.0. applyRemoteConfig waits for the remote config and passes
 * its values to the Amplitude tracker. Several fields are internal so that the startupSequence
 * extension can use them.
 */
package app.main.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.AmplitudeTracker2
import app.analytics6.AnalyticsTracker
import app.billing.BillingDataSource
import app.camera.CameraController
import app.repository.AdLimit
import app.domain.repository.VersionChecker
import app.repository.CollectionLimit
import app.repository.ImageRepository
import app.repository.PremiumStateRepository
import app.repository.RemoteConfigRepository
import app.repository.ScanRepository
import app.repository.SessionStore
import app.repository.SettingsStore
import app.calsalix.AppCalsaLixContext
import app.calsalix.AppCalsaLixFlowCoroutine
import app.calsalix.AppCalsaLixStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class StartViewModel(
    appInfoRepository: VersionChecker,
    premiumStateRepository: PremiumStateRepository,
    appLaunchRepository: BillingDataSource,
    userAuthRepository: ImageRepository,
    userDataInteractor: SettingsStore,
    userConsentStatusInteractor: SessionStore,
    onboardingFirstLaunchRepository: ScanRepository,
    trackerAppLaunchEvents: CameraController,
    userIdAnalyticEventTracker: AnalyticsTracker,
    remoteConfigRepository: RemoteConfigRepository,
    amplitudeAnalytics: AmplitudeTracker2
) : ViewModel() {
    internal val stateHolder = AppCalsaLixStore()
    private val appInfo = appInfoRepository
    private val premiumState = premiumStateRepository
    internal val appLaunch = appLaunchRepository
    internal val userAuth = userAuthRepository
    internal val userData = userDataInteractor
    private val userConsentStatus = userConsentStatusInteractor
    internal val onboardingFirstLaunch = onboardingFirstLaunchRepository
    internal val appLaunchTracker = trackerAppLaunchEvents
    internal val userIdTracker = userIdAnalyticEventTracker
    private val remoteConfig = remoteConfigRepository
    internal val amplitude = amplitudeAnalytics
    /**
     * Keeps the user id collection job so that a new startup run can cancel the previous one
     * before it launches another.
     */
    internal var startJob: Job? = null

    /**
     * Built once at construction. Its four dependencies are the ones the uiState flow works with.
     */
    private val setupContext = AppCalsaLixContext(
        appLaunch,
        premiumState,
        remoteConfig,
        userConsentStatus
    )
    /**
     * Eagerly starts collecting in viewModelScope as soon as the object is built, so readers see
     * false until the flow emits its first value.
     */
    val uiState: StateFlow<Boolean> = flow(AppCalsaLixFlowCoroutine(setupContext)::emitAppCalsaLix).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        false
    )

    internal suspend fun runFirstLaunchChecks() {
        // For example, a previous version of 1.0 acknowledges the purchase, while 1.3 or 2.0 do
        // nothing, and so does any launch where the version did not change.
        if (appInfo.checkAppVersionUpdated()) {
            val info = appInfo.getPreviousVersion()
            // A null info fails the check because null is not 1. After the major check passes,
            // info is smart-cast to non-null for the minor read: only an update from 1.0 counts.
            if (info?.major == 1 && info.minor == 0) {
                appLaunch.acknowledgePurchase()
            }
        }
    }

    suspend fun applyRemoteConfig() {
        // Suspends until the fetch completes, so none of the values below are set from a config
        // that is still loading.
        val config = remoteConfig.awaitFetchCompleted()
        // setAnalyticsShare runs before every setter below, so it cannot undo the values this config applies.
        amplitude.setAnalyticsShare()
        // All three limits go through toAdLimit, so each keeps its limit: Limited(5) becomes
        // AdLimit.Limited(5) and Unlimited stays unlimited.
        amplitude.setLimitedId(config.identificationsLimit.toAdLimit())
        amplitude.setLimitedCol(config.collectionsLimit.toAdLimit())
        amplitude.setLimitedInsects(config.insectsLimit.toAdLimit())
        amplitude.setAttentionAlertTest(config.attentionAlertFrequency)
        amplitude.setAiInsectModelTest(config.aiInsectModel.value)
        amplitude.setControlGroup(config.controlGroup)
        val bannerState = config.launchOffer
        // The six launch offer values are passed in the order they are read from
        // config.launchOffer.
        amplitude.setLaunchOffer(
            bannerState.specialOffer,
            bannerState.launchOffer,
            bannerState.launchOfferCount,
            bannerState.launchOfferFrequency,
            bannerState.launchOfferDelay,
            bannerState.expandOffer
        )
    }

    /**
     * Maps each CollectionLimit case to the matching AdLimit and carries the number over
     * unchanged.
     */
    private fun CollectionLimit.toAdLimit(): AdLimit = when (this) {
        CollectionLimit.Unlimited -> AdLimit.Unlimited
        is CollectionLimit.Limited -> AdLimit.Limited(this.limit)
    }
}
