package app.analytics.qonversion

/**
 * Qonversion: receives the user id and the store purchases.
 */
interface QonversionTracker {
    fun setUserId(id: String?)

    fun syncPurchases()
}
