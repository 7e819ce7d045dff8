/*
 * Delivers one result, action or error to a listener or handler reached through first, with the
 * branch chosen by kind and both arguments cast on entry. Kind 5 and the default both pass the
 * second argument to a handler's error callback; they differ only in the handler and exception
 * types. A kind paired with the wrong argument types fails with ClassCastException when run, not
 * when built.
 */
package app.tasks

import android.hardware.SensorEvent
import android.util.Log
import com.appsflyer.internal.AFj1mSDK
import errors.QueryException
import errors.RequestException
import lookup.LookupHandler
import processing.CaptureNode
import query.QueryHandler
import session.SessionAction
import session.SessionManager
import java.util.Objects

class DispatchTask(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    override fun run() {

        when (kind) {
            0 -> {
                val callback = first as Result.UpdateListener
                val msg = second as UpdateInfo?
                callback.onUpdate(msg)
            }

            1 -> {
                val node = first as CaptureNode
                val callback = node.resultHandler()
                // Handler and output are both null-checked before delivery, so a missing one fails
                // here with NullPointerException rather than inside onResult.
                Objects.requireNonNull(callback)
                val msg = second as Capture.Output?
                Objects.requireNonNull(msg)
                callback.onResult(msg)
            }

            2 -> {
                val obj = first as SessionManager
                val value = second as SessionAction?
                obj.pendingActions.add(value)
            }

            3 -> {
                val obj = first as androidx.fragment.app.T_2.c_2

                val msg = second as androidx.fragment.app.d_2.g_2
                // The verbose message is only built and logged when verbose logging is enabled for
                // that tag.
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "Transition for operation $obj has completed")
                }

                obj.c(msg)
            }

            4 -> {
                AFj1mSDK.a(first as AFj1mSDK, second as SensorEvent)
            }

            5 -> {
                val controller = first as QueryHandler

                val callback = controller.callback
                callback.onError(second as QueryException)
            }

            else -> {
                val bc = first as LookupHandler
                val mx = second as RequestException
                bc.callback().onError(mx)
            }

        }
    }

}
