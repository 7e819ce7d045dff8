package app.state

/**
 * Launch, special and expand offer settings read from remote config.
 */
data class AppBannerState(
    val specialOffer: Boolean,
    val launchOffer: Boolean,
    val launchOfferCount: Int,
    val launchOfferFrequency: Int,
    val launchOfferDelay: Long,
    val expandOffer: Int,
)
