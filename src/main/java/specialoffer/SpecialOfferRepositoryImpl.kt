/*
 * Keeps a special-offer expiry timestamp in local storage and derives from it whether the offer is
 * live and how much time is left, with a stored 0 meaning no expiry was ever saved. updateExpiry
 * starts a new one-hour window from the current time, and the other methods read that value back.
 */
package specialoffer

import paywall.pricing.PriceBanner
import storage.SpecialOfferLocalDataSource
import java.util.Calendar
import java.util.concurrent.TimeUnit

class SpecialOfferRepositoryImpl(
    private val specialOfferLocalDataSource: SpecialOfferLocalDataSource
) : SpecialOfferRepository {

    override suspend fun isActive(): Boolean {
        val expiry = specialOfferLocalDataSource.getExpiry()
        // A stored 0 means no expiry, so the offer counts as inactive.
        if (expiry == 0L) return false

        val currentTime = Calendar.getInstance().timeInMillis
        // Example: an expiry of 10:00 gives a start of 9:00, so any time from 9:00 to 10:00, both
        // ends included, counts as active.
        val timeActive = expiry - ONE_HOUR_MILLIS

        // Active only within the last hour before the stored expiry
        return !(timeActive > currentTime || currentTime > expiry)
    }

    override suspend fun getRemainingTime(): Long {
        val expiry = specialOfferLocalDataSource.getExpiry()
        if (expiry == 0L) return 0L

        val currentTime = Calendar.getInstance().timeInMillis
        // This turns negative once the expiry has passed, because the result is not clamped.
        return expiry - currentTime
    }

    override suspend fun updateExpiry() {
        val expiry = Calendar.getInstance().timeInMillis + ONE_HOUR_MILLIS
        specialOfferLocalDataSource.saveExpiry(expiry = expiry)
    }

    override fun getDefaultState(): PriceBanner = PriceBanner.Trial.Default

    companion object {
        val ONE_HOUR_MILLIS = TimeUnit.HOURS.toMillis(1)
    }
}
