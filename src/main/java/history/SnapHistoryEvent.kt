/*
 * One-off navigation events for the history screen. The capture and subscription events default
 * their source to SNAP_HISTORY, and the result event carries the tracking id to open.
 */
package history

import app.mvi.UiEvent
import app.purchase.IdentificationSource
import app.purchase.SubsSource

sealed interface SnapHistoryEvent : UiEvent {
    data class OpenCaptureIdentify(
        val source: IdentificationSource = IdentificationSource.SNAP_HISTORY
    ) : SnapHistoryEvent
    data class OpenIdentificationHistoryResult(val trackingId: Long) : SnapHistoryEvent
    data class OpenSubs(
        val source: SubsSource = SubsSource.SNAP_HISTORY
    ) : SnapHistoryEvent
    data object CloseScreen : SnapHistoryEvent
}
