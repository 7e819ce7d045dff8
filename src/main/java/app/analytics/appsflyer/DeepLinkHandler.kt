/*
 * Receives AppsFlyer deep-link results and publishes the "deep_link_sub1" value into
 * AppsflyerAnalytics.deepLinkState. A FOUND status yields that value, which can itself be null,
 * and any other status writes null.
 */
package app.analytics.appsflyer

import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import timber.log.Timber

class DeepLinkHandler(private val analytics: AppsflyerAnalytics) : DeepLinkListener {

    override fun onDeepLinking(result: DeepLinkResult) {
        val value = if (result.status == DeepLinkResult.Status.FOUND) {
            val value = result.deepLink.getStringValue(DEEP_LINK_COMPAIGN)
            Timber.tag(TAG)
            Timber.d("$DEEP_LINK_LOG: $value")
            value
        } else {
            Timber.tag(TAG)
            Timber.d("$DEEP_LINK_LOG: not found")
            null
        }

        // Each callback overwrites the previous value, so collectors see only the latest result.
        analytics.deepLinkState.value = value
    }

    companion object {
        const val DEEP_LINK_COMPAIGN = "deep_link_sub1"
        const val DEEP_LINK_LOG = "AppsFlyerLib.subscribeForDeepLink value"
        const val TAG = "DeepLink"
    }
}
