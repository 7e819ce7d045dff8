package analytics

/**
 * Analytics events of the identification result carousel; [CarouselAnalyticsTracker] sends them.
 */
interface CarouselAnalytics {

    fun sendCarouselEvent(number: Int, confidence: Double?, neuro: CarouselSource?)

    fun sendAddToCollectionDone(type: CollectionTarget, confidence: Double?)

    fun sendAddToCollection()

    /** The recognition model a result came from. */
    enum class CarouselSource { AI, TP }

    /** The collection a result was added to: the built-in saved one or a custom one. */
    enum class CollectionTarget { ONGOING, WISHLIST }
}
