package app.ui.screens

import R0.G_2
import identification.result.IdentificationUi
import identification.result.IdentificationUi.IdentifyObjectUi
import identification.result.IdentificationUi.NoMatchesUi
import java.util.AbstractList
import l1.i1_2

// Holds either the pager key for a result list (kind 0) or a focus handler for a controller
internal class ResultPageCallback(val target: Any?, val kind: Int) : (Any?) -> Any {
    /**
     * Kind 0: obj must be an Int page index. Any other kind: obj must be a G_2, and the result is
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
                if ((obj as G_2).d()) {
                    (target as i1_2?)?.b()
                }
                return Unit
            }
        }
    }
}
