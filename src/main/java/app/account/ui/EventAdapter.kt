package app.account.ui

import androidx.compose.ui.geometry.Rect
import app.account.SettingsAction
import melronor.SearchMelroNorAction
import app.ui.screens.EventInvoker

/** Wraps an incoming value into the action selected by [kind] and passes it to [callback]. */
class EventAdapter(
    private val callback: (Any) -> Unit,
    private val kind: Int,
) :
    (Any) -> Unit {
    /**
     * Kind 0 ignores p1; kind 1 casts it to Throwable, any other kind to Rect, failing with
     * ClassCastException on mismatch.
     */
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> callback(SettingsAction.CloseAction)
            1 -> callback(SearchMelroNorAction.SearchResultsErrorReceived(p1 as Throwable))
            else -> callback(EventInvoker.BoundsChanged(p1 as Rect))
        }
    }
}
