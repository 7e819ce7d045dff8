/*
 * Runs one of two deferred actions, chosen by kind: kind 0 dismisses an ExecutionUtils target, and
 * any other kind registers a Room multi-instance invalidation client with its remote service.
 */
package app.core

import android.os.RemoteException
import android.util.Log
import androidx.room.MultiInstanceInvalidationClient

internal class TaskRunnable(
    private val target: Any,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> notifyListener(target as ExecutionUtils)
            else -> registerInvalidationCallback(target as MultiInstanceInvalidationClient)
        }
    }

    private companion object {
        private fun notifyListener(listener: ExecutionUtils) {
            listener.dismiss()
        }

        private fun registerInvalidationCallback(client: MultiInstanceInvalidationClient) {
            try {
                val sipper = client.service
                // With no bound service nothing is registered, and the local observer is added
                // only after the remote registration returns its id.
                if (sipper != null) {
                    client.clientId = sipper.registerCallback(client.callback, client.name)
                    client.invalidationTracker.addObserver(client.observer)
                }
            } catch (e: RemoteException) {
                Log.w("ROOM", "Cannot register multi-instance invalidation callback", e)
            }
        }
    }
}
