/*
 * Serves two unrelated entry points, and each reads branch and result as different types. activate
 * treats branch as AppSettings and result as an application id. It submits one background task
 * only when both the auto-log settings and the SDK's auto-log setting allow it. sendEvents treats
 * branch as a Tracker and result as a map of counts, recording them as dropped events. Each
 * guarded step reports its failures to ErrorReporter instead of throwing.
 */
package background.tasks

import crash.ErrorReporter
import events.AppEventsTracker
import guard.StoreGuard
import java.io.Serializable
import metrics.DroppedEvent
import sdk.SdkCore
import sdk.SdkSettings
import settings.AppSettings

class AppEventReporter(val branch: Any?, val result: Serializable?) : StoreGuard.Operation {
    fun activate() {
        val applicationId = result as String?

        if (ErrorReporter.hasFailed(AppEventsTracker::class.java)) return
        try {
            val settings: AppSettings? = branch as AppSettings?


            val autoLogAppEventsEnabled =
                settings != null && settings.autoLogAppEventsEnabled

            // Reads as false if SdkSettings has failed before, or if loading or reading the
            // setting throws; a throw is also reported.
            val offlineEventsEnabled = if (!ErrorReporter.hasFailed(SdkSettings::class.java)) {
                try {
                    SdkSettings.ensureLoaded()
                    SdkSettings.autoLogSetting.isEnabled()
                } catch (th: Throwable) {
                    ErrorReporter.report(th, SdkSettings::class.java)
                    false
                }
            } else {
                false
            }

            if (autoLogAppEventsEnabled && offlineEventsEnabled) {

                if (ErrorReporter.hasFailed(AppEventsTracker)) return
                try {
                    // The flag is checked and then set before submitting, so later calls return
                    // here once a submission has been made.
                    if (AppEventsTracker.started) return
                    AppEventsTracker.started = true


                    SdkCore.getExecutor().execute(
                        com.qonversion.android.sdk.internal.billing.m_2(applicationId, 4)
                    )

                } catch (th2: Throwable) {
                    ErrorReporter.report(th2, AppEventsTracker)
                }
            }

        } catch (th3: Throwable) {
            ErrorReporter.report(th3, AppEventsTracker::class.java)
        }
    }

    override fun sendEvents(): Any? {
        val tracker = branch as Tracker

        // Each key is a document id and each value a count. For example, {"a"=3} records 3 dropped
        // events for "a" with reason INVALID_PAYLOD.
        for ((key, value) in (result as HashMap<*, *>)) {
            val count = value as Int


            val store = tracker.metricsStore

            val documentId = key as String?
            store.recordDroppedEvents(count.toLong(), DroppedEvent.Reason.INVALID_PAYLOD, documentId)
        }

        // No value is produced, so callers always get null.
        return null
    }
}
