package subscription.banner

import kotlinx.coroutines.delay

/**
 * A later value equal to startTimeInSeconds also skips the delay.
 */
class SpecialOfferTimerFlow(
    private val startTimeInSeconds: Long
) {
    suspend operator fun invoke(previousValue: Long) {
        // The starting value passes at once; every other value waits one second
        if (previousValue != startTimeInSeconds) {
            delay(1000L)
        }
    }
}
