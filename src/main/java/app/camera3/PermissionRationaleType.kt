package app.camera3

import insect.identifier.R

/**
 * Why the camera preview cannot be shown: no permission granted yet, or the camera turned off by
 * the system privacy toggle.
 */
enum class PermissionRationaleType(val titleResId: Int, val descriptionResId: Int) {
    NO_PERMISSION(R.string.camera_no_permission_title, R.string.camera_no_permission_description),
    BLOCKED(R.string.camera_blocked_title, R.string.camera_blocked_description),
}
