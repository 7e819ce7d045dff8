package banner.launch

import app.billing.BillingDataSource
import app.date.DateRepository
import app.repository.PremiumStateRepository
import app.repository.RemoteConfigRepository
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import specialoffer.SpecialOfferRepository
import timber.log.Timber

/**
 * Decides, from the remote config's launch offer settings, whether the special-offer, launch and
 * expand banners show. None shows to a premium user, after the user dismissed one, or while one
 * is on screen.
 */
class AppBannerShowingInteractorImpl(
    private val premiumStateRepository: PremiumStateRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val appLaunchRepository: BillingDataSource,
    private val dateRepository: DateRepository,
    private val dynamicSubscriptionRepository: SpecialOfferRepository,
) : BannerShowingInteractor {

    /** One check at a time, so two checks never both show a banner. */
    private val mutex = Mutex()

    /** True from a check that shows a banner until hideBanner or dismissBanner. */
    @Volatile
    private var bannerOnScreen = false

    /** Set by dismissBanner: no more banners in this process. */
    @Volatile
    private var dismissed = false

    /** Expand banners shown in this process. */
    private var expandShownCount = 0

    /** When the last banner of this process was shown, in milliseconds; 0 before the first. */
    private var lastShownAt = 0L

    override fun hideBanner() {
        bannerOnScreen = false
    }

    override fun dismissBanner() {
        bannerOnScreen = false
        dismissed = true
    }

    /**
     * The special offer's one-hour window opens the first time the offer is enabled; the banner
     * shows while that window is open.
     */
    override suspend fun checkSpecialOfferBannerShowing(): Boolean = mutex.withLock {
        val config = remoteConfigRepository.awaitFetchCompleted().launchOffer
        if (!config.specialOffer || !canShow()) return@withLock false
        if (!dynamicSubscriptionRepository.isActive()) {
            // No window stored yet: this launch opens it. An expired window does not open again.
            if (dynamicSubscriptionRepository.getRemainingTime() != 0L) return@withLock false
            dynamicSubscriptionRepository.updateExpiry()
        }
        val active = dynamicSubscriptionRepository.isActive()
        Timber.tag(TAG)
        Timber.i("checkSpecialOfferBannerShowing: $active")
        if (active) markShown()
        active
    }

    /**
     * From the launch numbered launchOfferCount on, every launchOfferFrequency-th launch shows the
     * launch banner, at least launchOfferDelay milliseconds after the previous banner.
     */
    override suspend fun checkAppLaunchBannerShowing(): Boolean = mutex.withLock {
        val config = remoteConfigRepository.awaitFetchCompleted().launchOffer
        if (!config.launchOffer || !canShow()) return@withLock false
        val launchCount = appLaunchRepository.getAppLaunchCount()
        val frequency = config.launchOfferFrequency.coerceAtLeast(1)
        val show = launchCount >= config.launchOfferCount &&
            (launchCount - config.launchOfferCount) % frequency == 0 &&
            delayPassed(config.launchOfferDelay)
        Timber.tag(TAG)
        Timber.i("checkAppLaunchBannerShowing: launchCount=$launchCount show=$show")
        if (show) markShown()
        show
    }

    /**
     * On a return to the foreground, up to expandOffer expand banners show per process, each at
     * least launchOfferDelay milliseconds after the previous banner.
     */
    override suspend fun checkAppExpandBannerShowing(): Boolean = mutex.withLock {
        val config = remoteConfigRepository.awaitFetchCompleted().launchOffer
        if (!canShow()) return@withLock false
        val show = expandShownCount < config.expandOffer && delayPassed(config.launchOfferDelay)
        Timber.tag(TAG)
        Timber.i("checkAppExpandBannerShowing: shown=$expandShownCount show=$show")
        if (show) {
            expandShownCount++
            markShown()
        }
        show
    }

    private suspend fun canShow(): Boolean =
        !dismissed && !bannerOnScreen && !premiumStateRepository.isPremium()

    private fun delayPassed(delay: Long): Boolean =
        lastShownAt == 0L || dateRepository.now().timeInMillis - lastShownAt >= delay

    private fun markShown() {
        bannerOnScreen = true
        lastShownAt = dateRepository.now().timeInMillis
    }

    private companion object {
        const val TAG = "AppBannerShowing"
    }
}
