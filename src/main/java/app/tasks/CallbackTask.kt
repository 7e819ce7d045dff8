/*
 * Runs one of seven small deferred actions, chosen by kind, on two untyped arguments that each
 * branch casts to the types it needs. The task keeps no state of its own. Each branch makes one
 * call or edit through first, with second as its argument. A caller must therefore pair each kind
 * with matching argument types, or run throws ClassCastException. Only kind 4 takes a lock, and it
 * locks on the collection itself.
 */
package app.tasks

import android.view.Surface
import camera.StateStream
import components.LazyCollection
import crash.CrashCore
import failures.ExceptionRef
import callback.ValueProvider
import processing.NodeEntry
import processing.NodeRegistry
import request.RequestHandler
import results.RequestCallback
import settings.SettingsSource
import util.ResultConsumer

class CallbackTask(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    override fun run() {

        when (kind) {
            0 -> {
                val consumer = first as ResultConsumer
                val surface = second as Surface?
                val input = SurfaceResult(3, surface)
                // The surface, which may be null, is wrapped with code 3; ReportTask kind 0 sends
                // the same shape with code 4.
                consumer.accept(input)
            }

            1 -> {
                val obj = first as NodeRegistry
                val entry = second as NodeEntry?
                obj.entries.remove(entry)
            }

            2 -> {
                val callback = first as StateStream
                val callback2 = second as StateStream.Entry?
                callback.registry.handle(callback2)
            }

            3 -> {
                val obj = first as androidx.fragment.app.T_2
                val runnable = second as androidx.fragment.app.T_2.b_2
                obj.b.remove(runnable)
                obj.c.remove(runnable)
            }

            4 -> {
                val dispatcher = first as LazyCollection
                val provider = second as ValueProvider?

                synchronized(dispatcher) {
                    // While values is null the provider is queued unread; once values exists, the
                    // provider is read at once and its value stored, all under the same lock.
                    if (dispatcher.values == null) dispatcher.pendingProviders.add(provider)
                    else dispatcher.values.add(provider!!.get())
                }
            }

            5 -> {
                val bc = first as RequestHandler
                val mx = second as ExceptionRef
                (bc.callback() as RequestCallback<Any?, Any?>).onError(mx.error)
            }

            else -> {
                val marker = first as CrashCore
                val options = second as SettingsSource?
                marker.onSettings(options)
            }
        }
    }

}
