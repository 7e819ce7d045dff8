/*
 * Runs one of six deliveries chosen by kind, handing argument to a handler reached through target.
 * Most branches are a single cast and call. Kind 0 routes a processing error to a picture
 * request's in-memory callback after checking that the callback exists. Kind 4 probes which of
 * eleven classes are on the classpath and reports the result through an event logger only when it
 * differs from the saved result.
 */
package tasks

import android.content.Context
import android.os.Bundle
import app.errors2.ErrorData
import app.event.Event
import app.event.EventHandler
import app.event.data.EventData
import app.listeners.ListenerHolder
import app.logging.EventLogger
import app.provider.ProviderHolder
import app.tasks.ProcessingException
import app.viewmodel.ViewModelHolder
import java.util.Objects

class TaskRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val request = target as PictureRequest
                request.prepare()
                // prepare runs before the check. A missing in-memory callback raises
                // IllegalStateException, so this branch serves only requests that use the
                // in-memory path.
                if (request.inMemoryCallback() == null) {
                    throw IllegalStateException("One and only one callback is allowed.")
                }
                val callback = request.inMemoryCallback()
                // The getter is read a second time, so its result is checked again before use.
                Objects.requireNonNull(callback)
                callback!!.onError(argument as ProcessingException)
            }
            1 -> {
                ((target as Map.Entry<*, *>).key as EventHandler).handle(argument as Event)
            }
            2 -> (target as ViewModelHolder).callback().onError(argument as ErrorData)
            3 -> (target as ProviderHolder).onEvent(argument as EventData)
            4 -> {
                val context = target as Context
                val logger = argument as EventLogger
                val bundle = Bundle()
                // classNames and keys are parallel arrays: index i pairs a class with its bundle
                // key and with bit i of the mask.
                val classNames = arrayOf(
                    "com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share",
                    "com.facebook.places.Places", "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices", "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val keys = arrayOf(
                    "core_lib_included", "login_lib_included", "share_lib_included",
                    "places_lib_included", "messenger_lib_included", "applinks_lib_included",
                    "marketing_lib_included", "gamingservices_lib_included", "all_lib_included",
                    "billing_client_lib_included", "billing_service_lib_included"
                )
                var index = 0
                var bitmask = 0
                // The loop visits index 0 through 10 and stops after the eleventh entry, when next
                // exceeds 10. For example, if only entries 0 and 9 load, the bundle holds
                // core_lib_included and billing_client_lib_included, and bitmask is 1 + 512 = 513.
                while (true) {
                    val next = index + 1
                    val className = classNames[index]
                    val key = keys[index]
                    try {
                        // If Class.forName succeeds, the class is on the classpath. If it fails,
                        // that class's key is left out of the bundle.
                        Class.forName(className)
                        bundle.putInt(key, 1)
                        bitmask = bitmask or (1 shl index)
                    } catch (e: ClassNotFoundException) {
                        // Kit not bundled; its bit stays unset.
                    }
                    if (next > 10) {
                        val sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                        // The event is logged only when the mask differs from the stored mask, so
                        // repeated runs with the same classes log nothing. When no class loads,
                        // mask 0 equals the default, so nothing is stored or logged. apply saves
                        // the new mask asynchronously.
                        if (sharedPreferences.getInt("kitsBitmask", 0) != bitmask) {
                            sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply()
                            logger.logEvent(bundle, "fb_sdk_initialize")
                        }
                        return
                    }
                    index = next
                }
            }
            else -> {
                val holder = target as ListenerHolder
                // The holder's channel and the list go to the dispatcher together. The cast checks
                // only that argument is a List, not what its elements are.
                holder.dispatcher.deliver(holder.channel, argument as List<*>)
            }
        }
    }
}
