package specialoffer

import paywall.pricing.PriceBanner

/**
 * The special offer: an hour-long window that starts when its expiry is updated.
 */
interface SpecialOfferRepository {
    suspend fun isActive(): Boolean

    suspend fun getRemainingTime(): Long

    suspend fun updateExpiry()

    /**
     * The paywall shown when no special offer is active.
     */
    fun getDefaultState(): PriceBanner
}
