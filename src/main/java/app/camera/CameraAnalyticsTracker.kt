/*
 * Turns camera-screen actions into named events sent through an EventSink. The private extensions
 * below map enum arguments to fixed lowercase strings.
 */
package app.camera

import app.analytics6.EventSink

class CameraAnalyticsTracker(analyticEventTracker: EventSink) : CameraAnalytics {

    private val tracker = analyticEventTracker

    override fun trackTapSearch() {
        // The mode is hard-coded, so every tap_search from here is reported as coming from the
        // no-matches screen.
        tracker.track("tap_search", "mode" to "no_matches_screen")
    }

    override fun trackViewCameraScreen(mode: CameraAnalytics.CameraScreen) {
        // Uses the mapping below. For example, RETAKE_NO_MATCHES sends mode=retake_no_matches.
        tracker.track("view_camera_screen", "mode" to mode.toAnalyticsString())
    }

    override fun trackActionPhotoDone() {
        tracker.track("action_photo_done")
    }

    override fun trackViewCameraError(type: CameraAnalytics.CameraError) {
        tracker.track("view_camera_error", "type" to type.toAnalyticsString())
    }
}

/**
 * The when has no else, so adding a CameraScreen case stops compilation until it gets a string
 * here.
 */
private fun CameraAnalytics.CameraScreen.toAnalyticsString(): String {
    return when (this) {
        CameraAnalytics.CameraScreen.MAIN -> "main"
        CameraAnalytics.CameraScreen.TAB -> "tab"
        CameraAnalytics.CameraScreen.RETAKE_CAMERA_ERROR -> "retake_camera_error"
        CameraAnalytics.CameraScreen.RETAKE_INSECT_DESCRIPTION -> "retake_insect_description"
        CameraAnalytics.CameraScreen.RETAKE_NO_MATCHES -> "retake_no_matches"
        CameraAnalytics.CameraScreen.RETAKE_SNAP_HISTORY -> "retake_snap_history"
        CameraAnalytics.CameraScreen.SNAP_HISTORY -> "snap_history"
        CameraAnalytics.CameraScreen.COLLECTION -> "collection"
    }
}

private fun CameraAnalytics.CameraError.toAnalyticsString(): String {
    return when (this) {
        CameraAnalytics.CameraError.BLURRY -> "blurry"
        CameraAnalytics.CameraError.BRIGHT -> "bright"
        CameraAnalytics.CameraError.DARK -> "dark"
        CameraAnalytics.CameraError.SMALL -> "small"
        // The value sent for this case is not_a_insect, exactly as written.
        CameraAnalytics.CameraError.NOT_INSECT -> "not_a_insect"
    }
}
