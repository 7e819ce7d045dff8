package banner

import analytics.purchase.PurchaseEventProductInfo

/**
 * Analytics of the paywall banner: when it is shown and when a purchase is made from it.
 */
interface BannerTracker {
    fun trackBannerTap(
        bannerId: String,
        productInfo: PurchaseEventProductInfo,
        isEnabled: Boolean,
        from: BannerSource,
    )

    fun trackBannerShow(bannerId: String, from: BannerSource)

    /**
     * Where the banner was shown.
     */
    enum class BannerSource {
        ONBOARDING,
        DETAILS,
        LAUNCH,
        COLLECTION_LIMIT,
        INSECT_LIMIT,
        IDENTIFY_LIMIT,
        SPECIAL_OFFER,
        NATIVE_PLATE,
        ACCOUNT,
        CAROUSEL,
        SNAP_HISTORY,
        COLLECTION,
        DOI,
        SEARCH,
        EXPLORE,
    }
}
