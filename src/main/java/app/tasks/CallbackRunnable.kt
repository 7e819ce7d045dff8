/*
 * Runs one deferred callback picked by the integer kind, casting target and payload to the types
 * that branch expects. A mismatch between kind and arguments fails with a ClassCastException only
 * when run is called. Kinds 0 to 3 have their own branches, and any other value goes to the
 * camera-session branch.
 */
package app.tasks

import camera.CameraSession
import camera.SessionEvent
import com.qonversion.android.sdk.internal.billing.BillingError
import com.qonversion.android.sdk.internal.billing.QonversionBillingService
import imaging.ImageSource
import player.PlayerBridge
import player.PlayerError
import sdk.Session
import sdk.SessionHolder
import java.util.Objects

/**
 * Delivers one of several deferred callbacks, selected by [kind].
 */
class CallbackRunnable(val kind: Int, val target: Any?, val payload: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as androidx.camera.core.d_2).let {
                val listener = payload as ImageSource.Listener
                listener.onImage(it)
            }
            1 -> QonversionBillingService.a(target as (BillingError) -> Unit, payload as BillingError)
            2 -> {
                val callback = target as Session.Callback
                // The payload is only cast here and is never passed to the callback, so a wrong
                // argument type still fails before the callback runs.
                payload as SessionHolder
                callback.onCompleted()
            }
            3 -> (target as PlayerBridge).let {
                val error = payload as PlayerError
                // Every listener receives the same error object, in the iteration order of the
                // player's listener collection.
                for (listener in it.player.listeners) {
                    listener.onError(it.player.instance, error)
                }
            }
            else -> (target as CameraSession).let {
                Objects.requireNonNull(it.registry)
                it.registry.publish(payload as SessionEvent)
            }
        }
    }
}
