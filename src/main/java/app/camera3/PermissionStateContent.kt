/*
 * Shows at most one camera permission dialog, chosen from two flags in CapturePermissionsStateUi,
 * and shows nothing when both flags are false. Dismissals are sent back as CameraPermissionEvent
 * values, while the permission request and the settings launch are started here directly.
 */
package app.camera3

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import camera.permission.CameraPermissionEvent
import camera.permission.CapturePermissionsStateUi
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import prompts.PermissionRationaleDialog
import prompts.SettingsRationaleDialog

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionStateContent(
    permissionsState: CapturePermissionsStateUi,
    cameraPermissionState: PermissionState,
    onAction: (CameraPermissionEvent) -> Unit,
) {
    // The rationale flag is checked first, so if both flags are true only the rationale dialog
    // appears.
    when {
        permissionsState.showCameraRationalDialog -> {
            PermissionRationaleDialog(
                { onAction(CameraPermissionEvent.DismissCameraRationalDialog) },
                { cameraPermissionState.launchPermissionRequest() }
            )
        }

        permissionsState.showCameraSettingsDialog -> {
            // The context is captured during composition so that the click lambda can start the
            // activity later.
            val context = LocalContext.current
            // Opens this app's details page in system settings, identified by a package URI, where
            // the user can grant camera access by hand.
            SettingsRationaleDialog(
                onDismiss = { onAction(CameraPermissionEvent.DismissCameraSettingsDialog) },
                openSettings = {
                    context.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null)
                        )
                    )
                }
            )
        }
    }
}
