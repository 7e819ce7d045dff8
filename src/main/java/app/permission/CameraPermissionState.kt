/*
 * Holds the camera permission status as Compose state. The status is read from the system at
 * construction and stored in statusState, and callers refresh it by assigning currentStatus()
 * again. Requesting the permission needs cameraLauncher assigned first.
 */
package app.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class CameraPermissionState(
    val context: Context,
    val activity: Activity
) {
    /**
     * This runs while the object is built, so the context and activity must already be usable.
     */
    val statusState = mutableStateOf(currentStatus())
    var cameraLauncher: ActivityResultLauncher<String>? = null

    val status: Mode
        get() = statusState.value

    fun currentStatus(): Mode {
        return if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Permission is currently granted
            Mode.Ready
        } else {
            // Not granted; record whether a rationale should be shown.
            val shouldShowRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)
            Mode.Checked(shouldShowRationale)
        }
    }

    /**
     * Throws IllegalStateException when no launcher has been assigned yet.
     */
    fun launchRequest() {
        cameraLauncher?.launch(Manifest.permission.CAMERA)
            ?: error("ActivityResultLauncher cannot be null")
    }
}
