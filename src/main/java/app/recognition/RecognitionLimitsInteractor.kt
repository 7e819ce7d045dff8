package app.recognition

/**
 * The free-recognition limit: whether another recognition is allowed, and counting the done ones.
 */
interface RecognitionLimitsInteractor {
    /** True for premium users and for free users below the free-recognition limit. */
    suspend fun isAllowed(): Boolean

    /** Counts the successful recognition [trackingId] against the free limit, once per id. */
    suspend fun checkLimits(trackingId: Long)
}
