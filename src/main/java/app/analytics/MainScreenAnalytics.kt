/*
 * Turns main-screen user actions into named analytics events: each CaptureUseCase callback
 * forwards a fixed event name, sometimes with one key-value parameter, to the injected EventSink.
 */
package app.analytics

import app.analytics6.EventSink

class MainScreenAnalytics(
    private val analyticEventTracker: EventSink
) : CaptureUseCase {

    override fun onMainScreenOpened() {
        analyticEventTracker.track("main_scr")
    }

    override fun onDownloadButtonTapped() {
        analyticEventTracker.track("tap_download_Plantum_btn")
    }

    override fun onSearchTapped() {
        analyticEventTracker.track(
            "tap_search",
            "mode" to "main_screen"
        )
    }

    override fun onTabSelected(tab: CaptureUseCase.Tab) {
        // The when has no else branch, so a new Tab case will not compile until it gets a type
        // string here; HOME sends type "home".
        val type = when (tab) {
            CaptureUseCase.Tab.HOME -> "home"
            CaptureUseCase.Tab.MY_INSECTS -> "my_insects"
        }
        analyticEventTracker.track(
            "tab_action",
            "type" to type
        )
    }

    override fun onShareAppTapped() {
        analyticEventTracker.track("tap_share_app")
    }
}
