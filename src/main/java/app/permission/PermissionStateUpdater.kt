/*
 * Permission-result callback that refreshes the stored status first and then forwards the granted
 * flag, so the callee already sees the updated state.
 */
package app.permission

class PermissionStateUpdater(
    val permissionState: CameraPermissionState,
    val onPermissionGranted: (Boolean) -> Unit,
) : Function1<Boolean, Unit> {

    override fun invoke(isGranted: Boolean) {
        permissionState.statusState.value = permissionState.currentStatus()
        onPermissionGranted(isGranted)
    }

}
