/*
 * Dispatches each value by kind: 0 stores it in a MutableState, 1 passes it to CollectionDaoImpl
 * loading, any other kind writes an IntSize height into a MutableIntState.
 */
package app.explore.ui

import X.r_2
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import app.database.CollectionDaoImpl

internal class DispatchFunction1(
    val target: Any,
    val kind: Int,
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        // The target must match the kind, otherwise the cast throws ClassCastException.
        when (kind) {
            0 -> (this.target as MutableState<Any>).value = value
            1 -> (this.target as CollectionDaoImpl).loadCollectionItems(value as r_2<List<CollectionItem>>)
            else -> (this.target as MutableIntState).intValue = (value as IntSize).height
        }
    }
}
