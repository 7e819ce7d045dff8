package app.camera3

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import camera.permission.CapturePermissionsState
import app.permission.CameraPermissionState

@Composable
fun PermissionStateContent(
    permissionsState: CapturePermissionsState,
    cameraPermissionState: CameraPermissionState,
    onAction: (CaptureActionType) -> Unit,
) {
    // Only the first true flag shows a dialog. If both are set, the camera rationale wins. If
    // neither is set, nothing is drawn.
    when {
        permissionsState.showCameraRationalDialog -> {
            PermissionRationaleDialog(
                { onAction(CaptureActionType.AllowCameraAccess) },
                { cameraPermissionState.launchPermissionRequest() }
            )
        }

        permissionsState.showCameraSettingsDialog -> {
            // Read during composition, because LocalContext cannot be read inside the click
            // lambda.
            val context = LocalContext.current
            SettingsRationaleDialog(
                onOpenSettings = { onAction(CaptureActionType.OpenSettings) },
                onAppSettingsOpened = {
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
