/*
 * Sends analytics events and user properties to the Amplitude SDK singleton, with a stored on/off
 * limitation that drops non-mandatory events. Construction reads the stored limitation flag from
 * shared preferences and initializes the Amplitude client, and setupAnalyticLimitation may then
 * roll or default that flag. Every event goes through trackEvent, including subscription events
 * that the inner listener rewrites with a sub_id, and it is skipped when limited unless its name
 * is in mandatoryEvents. User-property setters map their inputs to fixed strings or integers and
 * send each one as a separate Identify update.
 */
package app.analytics5

import android.app.Application
import android.content.Context
import androidx.core.content.edit
import android.util.Log
import analytics.purchase.AnalyticsEvent
import analytics.purchase.AnalyticsProvider
import analytics.purchase.SubscriptionEvent
import app.analytics6.AnalyticsListeners.AnalyticsListener
import app.repository.AdLimit
import app.tracking.AnalyticsConsentStatus as ConsentStatus
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import kotlin.random.Random
import org.json.JSONObject
import timber.log.Timber

class AmplitudeTracker(app: Application, private val mandatoryEvents : Set<String>) :
        AmplitudeTracker2 {

    override val provider = AnalyticsProvider.AMPLITUDE

    inner class SubscriptionListener : AnalyticsListener {

        override fun accepts(event: AnalyticsEvent) = event is SubscriptionEvent

        override fun trackEvent(event: AnalyticsEvent) {
            // A new event with the same name receives the copied params plus sub_id, which
            // overwrites any existing sub_id. Because it goes through the outer trackEvent, it
            // obeys the same limitation check as every other event.
            val result = object : AnalyticsEvent(event.name) {}
            result.params.putAll(event.params)
            result.params["sub_id"] = (event as SubscriptionEvent).productInfo.productId

            this@AmplitudeTracker.trackEvent(result)
        }
    }

    override val listeners = listOf<AnalyticsListener>(SubscriptionListener())

    private val preferences = app.getSharedPreferences("AmplitudePreferences", Context.MODE_PRIVATE)

    /**
     * Read once at construction and false when nothing is stored. setupAnalyticLimitation may
     * replace it, and trackEvent and setAnalyticsShare read it.
     */
    private var limited = preferences.getBoolean("AmplitudeAnalyticLimited", false)

    override fun setUserId(userId: String?, startNewSession: Boolean) {
        Timber.tag("AmplitudeAnalytics")
        Timber.d("setUserId: userId = $userId, startNewSession = $startNewSession")
        Amplitude.getInstance().setUserId(userId, startNewSession)
    }

    override fun setLimitedId(limit: AdLimit) {
        setUserPropertyString("limited_id", limitSuffix(limit))
    }

    override fun setCmpShow(show: Boolean) {
        setUserPropertyString("cmp_show", if (show) "settings" else "start")
    }

    override fun setControlGroup(value: Int) {
        setUserPropertyInt(value, "control_group")
    }

    override fun setLimitedInsects(limit: AdLimit) {
        setUserPropertyString("limited_insects", limitSuffix(limit))
    }

    override fun setLimitedCol(limit: AdLimit) {
        setUserPropertyString("limited_col", limitSuffix(limit))
    }

    override fun setAiInsectModelTest(aiModel: String) {
        setUserPropertyString("ai_insect_model_test", aiModel)
    }

    override fun setAttentionAlertTest(value: Int) {
        setUserPropertyInt(value, "attention_alert_test")
    }

    /**
     * Reports the current flag, so on a new install it must run after setupAnalyticLimitation to
     * reflect the new roll.
     */
    override fun setAnalyticsShare() {
        setUserPropertyString(
            "analytics_share",
            if (limited)
                "limited"
            else
                "full_analytics"
        )
    }

    override fun setCmpStatus(status: ConsentStatus) {
        setUserPropertyString(
            "cmp_status",
            when (status) {
                ConsentStatus.UNKNOWN -> "unknown"
                ConsentStatus.REQUIRED -> "required"
                ConsentStatus.NOT_REQUIRED -> "notRequired"
                ConsentStatus.OBTAINED -> "obtained"
            }
        )
    }

    override fun setLaunchOffer(
        specialOffer: Boolean,
        launchOffer: Boolean,
        launchOfferCount: Int,
        launchOfferFrequency: Int,
        launchOfferDelay: Long,
        expandLaunch: Int
    ) {
        // Each value is a separate Identify update, and the booleans become 1 or 0.
        setUserPropertyInt(if (specialOffer) 1 else 0, "special_offer")
        setUserPropertyInt(if (launchOffer) 1 else 0, "launch_offer")
        setUserPropertyInt(launchOfferCount, "launch_offer_count")
        setUserPropertyInt(launchOfferFrequency, "launch_offer_frequency")
        // toInt keeps only the low 32 bits, so a delay outside the Int range is sent as a
        // different number.
        setUserPropertyInt(launchOfferDelay.toInt(), "launch_offer_delay")
        setUserPropertyInt(expandLaunch, "expand_launch")
    }

    override fun trackEvent(event: AnalyticsEvent) {
        // Null-valued params are dropped here, so an event like {screen=null} counts as empty and
        // is logged with no properties.
        val params = event.params.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
        val name = event.name

        // When limited, only names in mandatoryEvents reach Amplitude, and every other event is
        // only logged to Timber.
        if (limited && name !in mandatoryEvents) {
            Timber.tag("AmplitudeAnalytics")
            Timber.d("Skip tracking event: name = $name, params = $params")
        } else {
            Timber.tag("AmplitudeAnalytics")
            Timber.d("Track event: name = $name, params = $params")
            if (params.isEmpty()) {
                Amplitude.getInstance().logEvent(event.name, null)
            }
            else {
                val amplitude = Amplitude.getInstance()
                val eventProperties = JSONObject()
                for ((key, value) in event.params) {
                    eventProperties.put(key, value)
                }
                amplitude.logEvent(event.name, eventProperties)
            }
        }
    }

    /**
     * Runs after preferences and limited are set, because Kotlin runs initializers in declaration
     * order, so later getInstance calls get the initialized client.
     */
    init {
        Timber.tag("AmplitudeAnalytics")
        Timber.d("Start Amplitude")
        val amplitude = Amplitude.getInstance()
        amplitude.initialize(app.applicationContext, "YOUR_AMPLITUDE_API_KEY")

        // The client registers the foreground tracking callbacks only once.
        amplitude.enableForegroundTracking(app)
        amplitude.trackSessionEvents(true)

        amplitude.enableLogging(false)
        amplitude.setLogLevel(Log.VERBOSE)
    }

    /**
     * A new install always rerolls and stores the flag. An existing install with no stored flag
     * gets false stored, and one with a stored flag keeps the value read at construction.
     */
    override fun setupAnalyticLimitation(isNewInstall: Boolean) {
        val isLimitationSetup = preferences.contains("AmplitudeAnalyticLimited")
        Timber.tag("AmplitudeAnalytics")
        Timber.d("setupAnalyticLimitation: isLimitationSetup=$isLimitationSetup isNewInstall=$isNewInstall")
        if (isNewInstall) {
            // randomValue spans 1..100, so 31..100 set limited, which is 70 of 100 outcomes: for
            // example, 30 keeps full analytics and 31 limits.
            val randomValue = Random.nextInt(100) + 1
            limited = randomValue > 30
            Timber.tag("AmplitudeAnalytics")
            Timber.d("setupAnalyticLimitation: randomValue=$randomValue (limited > 30)")

            preferences.edit {
                putBoolean("AmplitudeAnalyticLimited", limited)
            }
        } else if (!isLimitationSetup) {
            preferences.edit {
                putBoolean("AmplitudeAnalyticLimited", false)
            }
            limited = false
        }
    }

    companion object {

        private fun setUserPropertyInt(value: Int, name: String) {
                Timber.tag("AmplitudeAnalytics")
            Timber.d("setUserProperty: $name = $value")
            val amplitude = Amplitude.getInstance()
            val identify = Identify()
            identify.set(name, value)
            amplitude.identify(identify)
        }

        private fun setUserPropertyString(name: String, value: String) {
                Timber.tag("AmplitudeAnalytics")
            Timber.d("setUserProperty: $name = $value")
            val amplitude = Amplitude.getInstance()
            val identify = Identify()
            identify.set(name, value)
            amplitude.identify(identify)
        }

        /**
         * A limit of 3 gives "3_lt".
         */
        private fun limitSuffix(value: AdLimit) =
            when (value) {
                AdLimit.Unlimited -> "unlim"
                is AdLimit.Limited -> "%d_lt".format(value.value)
            }
    }
}
