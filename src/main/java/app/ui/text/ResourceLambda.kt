/*
 * Function object whose kind chooses among three actions: converting a pixel Int to sp with the
 * Density in target, returning target unchanged, or sending an ItemSelected event for p1 to the
 * callback in target.
 */
package app.ui.text

import androidx.compose.ui.unit.Density
import app.model.ListItem
import app.ui.list.ListEvent

class ResourceLambda(
    val target: Any,
    val kind: Int,
) : (Any) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Any =
        when (kind) {
            // For example, 30 px at density 3 and font scale 1 gives 10 sp.
            0 -> with(target as Density) { (p1 as Int).toSp() }

            1 -> target

            else -> {
                (target as (ListEvent) -> Unit).invoke(ListEvent.ItemSelected(p1 as ListItem))
                Unit
            }
        }
}
