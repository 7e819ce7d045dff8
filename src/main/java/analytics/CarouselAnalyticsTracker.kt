/*
 * Reports carousel and collection actions as named events on the injected EventSink, turning enums
 * into fixed strings and a fractional confidence into percentage buckets. Each method builds its
 * values and then makes a single track call, and the class keeps no state between calls.
 */
package analytics

import app.analytics6.EventSink
import kotlin.math.roundToInt

class CarouselAnalyticsTracker(private val analyticEventTracker: EventSink) : CarouselAnalytics {

    override fun sendCarouselEvent(
        number: Int,
        confidence: Double?,
        neuro: CarouselAnalytics.CarouselSource?,
    ) {
        // Confidence is scaled to a percentage and rounded before bucketing, so 0.8 becomes 80 and
        // is sent as "75-85"; a null confidence is sent as null.
        val confidenceString = confidence?.let {
            formatConfidenceRange((confidence * 100).roundToInt())
        }
        val neuroString = neuro?.let {
            when (it) {
                CarouselAnalytics.CarouselSource.AI -> "northwind"
                CarouselAnalytics.CarouselSource.TP -> "plant_id"
            }
        }
        analyticEventTracker.track(
            "carousel_screen",
            "number" to number,
            "confidence" to confidenceString,
            "neuro" to neuroString,
        )
    }

    /**
     * Values below 10 or above 100 fall to the else branch and are sent as the bare number, so
     * 0.05 gives "5" and 1.2 gives "120".
     */
    private fun formatConfidenceRange(value: Int): String {
        return when (value) {
            in 10..24 -> "10-25"
            in 25..49 -> "25-50"
            in 50..74 -> "50-75"
            in 75..84 -> "75-85"
            in 85..100 -> "85-100"
            else -> value.toString()
        }
    }

    override fun sendAddToCollectionDone(
        type: CarouselAnalytics.CollectionTarget,
        confidence: Double?,
    ) {
        val whereString = when (type) {
            CarouselAnalytics.CollectionTarget.ONGOING -> "saved"
            CarouselAnalytics.CollectionTarget.WISHLIST -> "custom_collection"
        }
        val confidenceString = confidence?.let {
            formatConfidenceRange((confidence * 100).roundToInt())
        }
        analyticEventTracker.track(
            "add_to_collection_done",
            "where" to whereString,
            "confidence" to confidenceString,
        )
    }

    /**
     * Sends the event with no parameters, unlike the other two methods.
     */
    override fun sendAddToCollection() {
        analyticEventTracker.track(
            "add_to_collection",
        )
    }
}
