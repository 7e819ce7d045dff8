/*
 * Runs the consent flow through googleUmpManager and reports each outcome to two analytics
 * services. When the app first reaches the foreground with a network available, a background
 * collector requests consent info once, reports the status, may start AppsFlyer, and sets a shared
 * "check finished" flag. updateTimestamp waits on that flag before checkConsent shows a form. load
 * opens the privacy options form instead. One mutex keeps the info update and form display from
 * overlapping.
 */
package app.consent

import android.app.Activity
import app.analytics.appsflyer.AnalyticsService
import app.analytics5.AmplitudeTracker2
import app.connection.ConnectionController
import app.connection.ConsentStatus
import app.connection.ConsentStatus.Status.NOT_REQUIRED
import app.connection.ConsentStatus.Status.OBTAINED
import app.connection.ConsentStatus.Status.REQUIRED
import app.connection.FlowProvider
import app.repository.SessionStore
import app.data.InsectRepository
import app.tracking.AnalyticsConsentStatus
import app.ui2.ActivityProvider
import billing.state.AppState
import billing.state.NetworkState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.time.TimeSource

class UserConsentStatusInteractor(
    scope: CoroutineScope,
    private val appStateManager: FlowProvider,
    private val networkStateManager: ConnectionController,
    private val activityProvider: ActivityProvider,
    val googleUmpManager: ConsentStatus,
    private val appsflyerAnalytics: AnalyticsService,
    private val amplitudeAnalytics: AmplitudeTracker2,
    private val userConsentDebugSettingsRepository: InsectRepository
) : SessionStore {

    /**
     * Set true on every outcome of requestConsent, failure included. Nothing here resets it, so it
     * only ever goes from false to true.
     */
    private val consentCheckingState = MutableStateFlow(false)
    private val profileService = consentCheckingState.asStateFlow()

    override fun getProfile() = profileService

    /**
     * Shared by checkConsent and requestConsent. A kotlinx Mutex is not reentrant, so code inside
     * either locked block must not call the other.
     */
    private val mutex = Mutex()

    init {
        // Requests consent once the app is in the foreground and the network is available.
        scope.launch(Dispatchers.IO) {
            // combine emits only once both filtered flows have produced a value, and again on each
            // later emission. Each emission retries until requestConsentOnInit cancels this
            // coroutine.
            combine(
                appStateManager.getConnectionFlow().filter { it == AppState.FOREGROUND },
                networkStateManager.getStateFlow().filter { it == NetworkState.AVAILABLE }
            ) { _, _ -> }.collect { requestConsentOnInit(this@launch) }
        }
    }

    override fun isActive() = googleUmpManager.isActive

    override suspend fun load(): Result<Unit> {
        val activity = activityProvider.getActivity() ?: return Result.failure(IllegalStateException("Activity not installed"))
        return googleUmpManager.showPrivacyOptionsForm(activity).onSuccess {
            amplitudeAnalytics.setCmpShow(true)
        }
    }

    override suspend fun updateTimestamp(timestamp: Long): Result<Unit> {
        // The timestamp is a delay in milliseconds counted from this call, and time spent waiting
        // for the initial check is subtracted from it. Example: timestamp 3000 with a 1200 ms wait
        // leaves 1800 ms; a 5000 ms wait gives -2000, which is clamped to 0 below.
        val start = TimeSource.Monotonic.markNow()
        // Waits until the initial consent request has finished.
        consentCheckingState.first { it }
        val delayMills = timestamp - start.elapsedNow().inWholeMilliseconds

        // Only a REQUIRED status leads to a form; any other status returns success at once.
        if (!isReady()) return Result.success(Unit)

        delay(if (delayMills >= 0) delayMills else 0)
        return checkConsent()
    }

    override fun isReady(): Boolean {
        return googleUmpManager.getConsentStatus() == REQUIRED
    }

    suspend fun checkConsent(): Result<Unit> {
        val activity = activityProvider.getActivity() ?: return Result.failure(IllegalStateException("Activity not installed"))
        // The status is rechecked under the lock because it may have changed during the delay in
        // updateTimestamp.
        return mutex.withLock {
            if (isReady()) {
                when (googleUmpManager.isFormAvailable()) {
                    true -> googleUmpManager.showConsentForm(activity)
                    false -> googleUmpManager.loadAndShowConsentFormIfRequired(activity)
                }
            } else {
                Result.success(Unit)
            }.onSuccess {
                amplitudeAnalytics.setCmpShow(false)

                val status = googleUmpManager.getConsentStatus()
                applyConsentStatus(status)
                // AppsFlyer is started only once no further user decision is needed.
                if (status == NOT_REQUIRED || status == OBTAINED) appsflyerAnalytics.start(activity)
            }
        }
    }

    private suspend fun requestConsentOnInit(scope: CoroutineScope) {
        val activity = activityProvider.getActivity()
        // With no activity the collector stays alive, so the next foreground or network emission
        // retries.
        if (activity == null) {
            Timber.w(IllegalStateException("Init UserConsentStatus is impossible without activity"))
        } else {
            requestConsent(activity)
            // Ends collection after the first attempt that had an activity, whether that request
            // succeeded or failed.
            scope.cancel()
        }
    }

    private suspend fun requestConsent(activity: Activity): Result<ConsentStatus.Status> {
        return mutex.withLock {
            googleUmpManager.requestConsentInfoUpdate(
                activity = activity,
                forcedGeoRegion = null
            ).also { result ->
                result.exceptionOrNull()?.let { exception ->
                    Timber.e(exception)
                    amplitudeAnalytics.setCmpStatus(AnalyticsConsentStatus.UNKNOWN)
                    consentCheckingState.value = true
                    appsflyerAnalytics.start(activity)
                } ?: result.getOrThrow().also { status ->
                    applyConsentStatus(status)
                    when (status) {
                        // UNKNOWN marks the check as finished, so updateTimestamp callers resume
                        // and return without showing a form.
                        ConsentStatus.Status.UNKNOWN -> consentCheckingState.value = true

                        // The handler runs on the main thread while the mutex is still held. It
                        // finishes before the flag is set, so waiters resume only after it
                        // returns.
                        REQUIRED -> {
                            withContext(Dispatchers.Main) {
                                ConsentInfoUpdateLambda(this@UserConsentStatusInteractor).invoke()
                            }
                            consentCheckingState.value = true
                        }

                        else -> {
                            consentCheckingState.value = true
                            appsflyerAnalytics.start(activity)
                        }
                    }
                }
            }
        }
    }

    /**
     * The when is an expression, so it must cover every status, and adding a status forces a new
     * branch here.
     */
    private fun applyConsentStatus(status: ConsentStatus.Status) {
        amplitudeAnalytics.setCmpStatus(
            when (status) {
                ConsentStatus.Status.UNKNOWN -> AnalyticsConsentStatus.UNKNOWN
                NOT_REQUIRED -> AnalyticsConsentStatus.NOT_REQUIRED
                REQUIRED -> AnalyticsConsentStatus.REQUIRED
                OBTAINED -> AnalyticsConsentStatus.OBTAINED
            }
        )
    }
}
