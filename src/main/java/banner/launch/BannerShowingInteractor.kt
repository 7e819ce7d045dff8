package banner.launch

/**
 * Decides whether the launch, special-offer and expand banners show.
 */
interface BannerShowingInteractor {
    fun hideBanner()

    fun dismissBanner()

    suspend fun checkAppLaunchBannerShowing(): Boolean

    suspend fun checkSpecialOfferBannerShowing(): Boolean

    suspend fun checkAppExpandBannerShowing(): Boolean
}
