package app.billing

/**
 * App-launch state kept on the device: the launch counter and the first-launch flags.
 */
interface BillingDataSource {
    suspend fun isAppCalsaLixOnSplashEnabled(): Boolean

    suspend fun consumePurchase(): Boolean

    suspend fun getAppLaunchCount(): Int

    suspend fun incrementAppLaunchCount()

    suspend fun acknowledgePurchase()

    suspend fun queryPurchaseHistory(): Boolean
}
