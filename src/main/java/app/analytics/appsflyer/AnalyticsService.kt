package app.analytics.appsflyer

import android.app.Activity
import app.analytics6.AnalyticsListeners

/**
 * AppsFlyer analytics; start runs once consent needs no further decision.
 */
interface AnalyticsService : AnalyticsListeners {
    fun start(activity: Activity)

    fun setConsent(key: String?, value: Boolean)
}
