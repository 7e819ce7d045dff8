package app.ratereview

/**
 * Counters for the rate-the-app prompt; each call counts one more event and returns the total.
 */
interface DatabaseHolder {
    suspend fun getAppLaunchCount(): Int

    suspend fun getRecognitionsCount(): Int

    suspend fun getAddedItemsCount(): Int
}
