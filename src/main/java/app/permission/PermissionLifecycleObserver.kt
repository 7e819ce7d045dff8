/*
 * Re-reads the camera permission when the chosen lifecycle event arrives and skips the check once
 * the status is Ready; for example, on ON_RESUME a Checked status is recomputed and may become
 * Ready.
 */
package app.permission

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class PermissionLifecycleObserver(
    val desiredEvent: Lifecycle.Event,
    val permissionState: CameraPermissionState
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == desiredEvent && permissionState.status != Mode.Ready) {
            permissionState.statusState.value = permissionState.currentStatus()
        }
    }

}
