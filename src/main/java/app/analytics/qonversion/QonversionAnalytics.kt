/*
 * Starts the Qonversion SDK in analytics launch mode when the object is built, then passes
 * identity changes and purchase syncs to its shared instance, which the init block has set up
 * before any of those calls.
 */
package app.analytics.qonversion

import android.content.Context
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.QonversionConfig
import com.qonversion.android.sdk.dto.QLaunchMode
import timber.log.Timber

/**
 * Qonversion in analytics mode: it is told the user id and syncs the store purchases.
 */
class QonversionAnalytics(context: Context, projectKey: String) : QonversionTracker {

    init {
        Qonversion.initialize(QonversionConfig.Builder(context, projectKey, QLaunchMode.Analytics).build())
    }

    override fun setUserId(id: String?) {
        Timber.tag("QonversionAnalytics")
        Timber.d("setUserId: $id")
        // A null id logs the user out instead of identifying one.
        if (id != null) Qonversion.shared.identify(id) else Qonversion.shared.logout()
    }

    override fun syncPurchases() {
        Qonversion.shared.syncPurchases()
    }
}
