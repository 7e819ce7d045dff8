/*
 * Turns each incoming rollout assignment into a RolloutEntryData and hands the whole list to the
 * holder's rolloutsStore. A snapshot of the store is posted to the holder's background executor
 * only when the store's update call returns true. The update and the snapshot run under the
 * store's own monitor, so another thread locking the same store cannot change it between the two
 * calls. A debug message is logged afterwards, outside the lock.
 */
package app.crashlytics

import encoding.EncodingConfig
import rollouts.RolloutsState
import rollouts.RolloutsStateSubscriber
import android.util.Log
import metadata.ListenerHolder
import metadata.RolloutEntry
import metadata.RolloutEntryData
import tasks.TaskRunnable

class CrashlyticsRolloutsListener(private val userMetadata: ListenerHolder) : RolloutsStateSubscriber {
    override fun updateRolloutsState(rolloutsState: RolloutsState) {
        val newRolloutsState = mutableListOf<RolloutEntry>()
        for (rolloutAssignment in rolloutsState.rolloutAssignments) {
            // Reads RolloutEntry's encoding config; the value itself is not used here
            val encodingConfig: EncodingConfig = RolloutEntry.ENCODING_CONFIG
            // Variant ids longer than 256 characters keep only their first 256, e.g. a
            // 300-character id keeps indices 0 to 255; shorter ids pass through unchanged.
            val finalVariantId =
                if (rolloutAssignment.variantId.length > 256) rolloutAssignment.variantId.substring(
                    0,
                    256
                ) else rolloutAssignment.variantId
            newRolloutsState.add(
                RolloutEntryData(
                    rolloutAssignment.templateVersion,
                    rolloutAssignment.parameterKey,
                    rolloutAssignment.rolloutId,
                    finalVariantId,
                    rolloutAssignment.parameterValue
                )
            )
        }
        val rolloutsStore = userMetadata.rolloutsStore
        // Entries are built outside the lock so only the store mutation and snapshot hold it; the
        // snapshot is taken inside so it matches the state this update produced.
        synchronized(rolloutsStore) {
            if (rolloutsStore.update(newRolloutsState)) {
                rolloutsStore.snapshot().let { userMetadata.background.executor.execute(TaskRunnable(5, userMetadata, it)) }
            }
        }
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Updated Crashlytics Rollout State", null)
        }
    }
}
