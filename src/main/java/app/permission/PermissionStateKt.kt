/*
 * Keeps a CameraPermissionState current while a composable is shown by attaching a lifecycle
 * observer through a keyed DisposableEffect, and maps a status to whether a rationale applies.
 */
package app.permission

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner

@Composable
public fun ObservePermissionLifecycle(
    permissionState: CameraPermissionState,
    lifecycleEvent: Lifecycle.Event = Lifecycle.Event.ON_RESUME
) {
    // Keyed only on permissionState, so passing a different lifecycleEvent later keeps the
    // observer built with the first event.
    val lifecycleObserver = remember(permissionState) {
        PermissionLifecycleObserver(
            desiredEvent = lifecycleEvent,
            permissionState = permissionState
        )
    }

    val lifecycleOwner = LocalLifecycleOwner.current.lifecycle
    // A new lifecycle or observer disposes the old registration and registers again.
    DisposableEffect(
        key1 = lifecycleOwner,
        key2 = lifecycleObserver,
        effect = ObserverRegistrar(
            lifecycle = lifecycleOwner,
            observer = lifecycleObserver
        )
    )
}

/**
 * Ready never needs a rationale, while Checked returns the flag captured when the status was read.
 */
fun Mode.shouldShowRationale(): Boolean {
    return when (this) {
        Mode.Ready -> false
        is Mode.Checked -> shouldShowRationale
    }
}
