package app.ui.screens

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController
import identification.result.IdentificationUi
import identification.result.IdentificationUi.IdentifyObjectUi
import identification.result.IdentificationUi.NoMatchesUi
import java.util.AbstractList

// Holds either the pager key for a result list (kind 0) or a focus handler for a controller
internal class ResultPageCallback(val target: Any?, val kind: Int) : (Any?) -> Any {
    /**
     * Kind 0: obj must be an Int page index. Any other kind: obj must be a FocusState, and the result is
     * always Unit.
     */
    override fun invoke(obj: Any?): Any {
        when (kind) {
            0 -> {
                val index = obj as Int
                val str = when (val identifyObjectUi = (target as AbstractList<*>)[index] as IdentificationUi) {
                    is IdentifyObjectUi -> identifyObjectUi.serverObjectId
                    NoMatchesUi -> "NoMatches"
                }
                // The index makes each key unique per page. For example, id "abc" at page 2 gives
                // "abc2", and no-match at page 3 gives "NoMatches3".
                return str + index
            }
            else -> {
                if ((obj as FocusState).isFocused) {
                    (target as SoftwareKeyboardController?)?.hide()
                }
                return Unit
            }
        }
    }
}
