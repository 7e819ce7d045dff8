/*
 * Wraps the AppsFlyer SDK as an analytics service. The constructor configures the shared SDK
 * instance and registers the deep-link and init callbacks, and start sends the session start.
 * trackEvent removes null parameters and logs the event through the SDK. SubscriptionListener
 * turns each subscription event into an "all_subs" event and sends it back through this class's
 * trackEvent. Deep-link results arrive through DeepLinkHandler, which writes them into
 * deepLinkState for collectors, and consent changes are ignored.
 */
package app.analytics.appsflyer

import android.app.Activity
import android.content.Context
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import analytics.purchase.AnalyticsEvent
import analytics.purchase.AnalyticsProvider
import analytics.purchase.SubscriptionEvent
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import app.analytics6.AnalyticsListeners.AnalyticsListener
import timber.log.Timber

class AppsflyerAnalytics(private val context: Context) : AnalyticsService {

    /**
     * Set by the first start call; any call that sees it already true returns early without
     * contacting the SDK.
     */
    private val started = AtomicBoolean(false)

    override val provider: AnalyticsProvider = AnalyticsProvider.APPSFLYER

    override val listeners: List<AnalyticsListener> = listOf(
        SubscriptionListener(this)
    )

    /**
     * Holds the campaign value most recently delivered by DeepLinkHandler. It is null until a
     * result arrives, and also when a lookup finds no link.
     */
    val deepLinkState = MutableStateFlow<String?>(null)

    init {
        Timber.tag(TAG)
        Timber.d("Appsflyer init")
        // An IllegalStateException during SDK setup is only logged, so construction still
        // succeeds; any other exception type propagates to the caller.
        try {
            val appsFlyer = AppsFlyerLib.getInstance()
            appsFlyer.setDebugLog(false)
            appsFlyer.subscribeForDeepLink(DeepLinkHandler(this))
            appsFlyer.init("YOUR_APPSFLYER_DEV_KEY", InitListener(this), context)
            appsFlyer.enableTCFDataCollection(true)
        } catch (e: IllegalStateException) {
            Timber.tag(TAG)
            Timber.e(e, "AppsFlyerLib init")
        }
    }

    override fun start(activity: Activity) {
        if (started.get()) {
            Timber.tag(TAG)
            Timber.d("Appsflyer has already started")
            return
        }
        Timber.tag(TAG)
        Timber.d("Start Appsflyer")
        started.set(true)
        AppsFlyerLib.getInstance().start(
            activity,
            "YOUR_APPSFLYER_DEV_KEY",
            StartRequestListener()
        )
    }

    override fun trackEvent(event: AnalyticsEvent) {
        val eventParams = event.params
        // Only entries with non-null values are kept, so {a=1, b=null} is sent as {a=1}.
        val params = eventParams.filterValues { it != null }
        val name = event.name

        Timber.tag(TAG)
        Timber.d("Tracking event: name = $name, params = $params")

        AppsFlyerLib.getInstance().logEvent(context, name, params)
    }

    override fun setConsent(key: String?, value: Boolean) {
        // Consent is not forwarded to AppsFlyer.
    }

    internal class SubscriptionListener(private val analytics: AppsflyerAnalytics) :
        AnalyticsListener {

        override fun accepts(event: AnalyticsEvent): Boolean {
            return event is SubscriptionEvent
        }

        override fun trackEvent(event: AnalyticsEvent) {
            val subscriptionEvent = event as SubscriptionEvent
            // The product id, currency and type come from the event, while price and revenue are
            // both fixed at 0.0 whatever the product costs.
            val subsState = SubscriptionAnalyticsEvent("all_subs")
            subsState.params[AFInAppEventParameterName.CONTENT_ID] = subscriptionEvent.productInfo.productId
            subsState.params[AFInAppEventParameterName.PRICE] = 0.0
            subsState.params[AFInAppEventParameterName.CURRENCY] = subscriptionEvent.productInfo.priceCurrencyCode
            subsState.params[AFInAppEventParameterName.CONTENT_TYPE] = subscriptionEvent.productInfo.type

            // Set under a literal key alongside the SDK's PRICE constant.
            subsState.params["af_revenue"] = 0.0
            // Goes through the outer trackEvent, so detail fields that are null are dropped there.
            analytics.trackEvent(subsState)
        }

        class SubscriptionAnalyticsEvent(name: String, vararg params: Pair<String, Any?>) :
            AnalyticsEvent(name, *params)
    }

    internal class StartRequestListener : AppsFlyerRequestListener {
        override fun onSuccess() {
            Timber.tag(TAG)
            Timber.d("Start Appsflyer: Success")
        }

        override fun onError(errorCode: Int, description: String) {
            Timber.tag(TAG)
            Timber.d("Start Appsflyer: Error: code=$errorCode $description")
        }
    }

    companion object {
        private const val TAG = "AppsflyerAnalytics"
    }
}
