/*
 * Sends each event to Firebase as its name plus a Bundle built from its parameters, and passes the
 * user id straight to Firebase. It declares FIREBASE as its provider and has no listeners of its
 * own.
 */
package app.analytics.firebase

import android.content.Context
import android.os.Bundle
import analytics.purchase.AnalyticsEvent
import analytics.purchase.AnalyticsProvider
import app.analytics6.AnalyticsListeners.AnalyticsListener
import com.google.firebase.analytics.FirebaseAnalytics
import timber.log.Timber

/**
 * Firebase analytics: events whose destinations include Firebase, and the user id.
 */
class FirebaseAnalyticsTracker(context: Context) : FirebaseTracker {

    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override val provider: AnalyticsProvider = AnalyticsProvider.FIREBASE

    override val listeners: List<AnalyticsListener> = emptyList()

    override fun setUserId(id: String?, isRegistered: Boolean) {
        firebaseAnalytics.setUserId(id)
    }

    override fun trackEvent(event: AnalyticsEvent) {
        // Null-valued params are left out; other values go in as strings or numbers.
        val bundle = Bundle()
        // Example: params {count=3, score=1.5f, name=null, label="a"} give count as the long 3,
        // score as the double 1.5, no name key at all, and label as the string "a".
        event.params.forEach { (key, value) ->
            when (value) {
                null -> Unit
                is Int -> bundle.putLong(key, value.toLong())
                is Long -> bundle.putLong(key, value)
                is Float -> bundle.putDouble(key, value.toDouble())
                is Double -> bundle.putDouble(key, value)
                else -> bundle.putString(key, value.toString())
            }
        }
        Timber.tag("FirebaseAnalytics")
        Timber.d("Track event: name = ${event.name}, params = ${event.params}")
        // The Bundle is what Firebase receives; the log line above prints the raw params, nulls
        // included.
        firebaseAnalytics.logEvent(event.name, bundle)
    }
}
