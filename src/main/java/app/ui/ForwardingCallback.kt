package app.ui

import history.SnapHistoryAction
import history.HistoryItem
import search.ui.SearchActionUi

/**
 * Wraps a clicked value into the matching action and forwards it to [callback].
 */
class ForwardingCallback(private val callback: (Any) -> Unit, private val kind: Int) : (Any) -> Any {
    /**
     * Kind 0 expects a HistoryItem.Identification and any other kind expects a String. A mismatch
     * throws ClassCastException; the result is always Unit.
     */
    override fun invoke(p1: Any): Any = when (kind) {
        0 -> {
            callback.invoke(SnapHistoryAction.OpenIdentification((p1 as HistoryItem.Identification)))
            Unit
        }

        else -> {
            callback.invoke(SearchActionUi.QueryChanged((p1 as kotlin.String)))
            Unit
        }
    }
}
