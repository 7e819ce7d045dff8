package app.analytics.wrapper

import app.analytics6.EventSink
import app.camera.CameraController

/**
 * The app-launch analytics tracker over the shared event sink.
 */
class EventSinkWrapper(
    private val analyticEventTracker: EventSink,
) : CameraController {

    override fun trackLaunch() {
        analyticEventTracker.track("app_start_session")
    }

    override fun trackAppLaunch() {
        analyticEventTracker.track("event_first_launch")
    }
}
