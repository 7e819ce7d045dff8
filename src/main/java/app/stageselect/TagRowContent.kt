/*
 * Adds one lazy list item per stage of a LifeStagesItem, keyed by stage id, and renders each with
 * StageRowContent.
 */
package app.stageselect

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.species.info.InfoItem

class TagRowContent(
    val item: InfoItem.LifeStagesItem,
    val itemKey: (Int, Any) -> Any,
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        val stages = item.stages
        with(p1) {
            // Lazy list keys must be unique, so two stages with the same id would fail.
            items(
                items = stages,
                key = { it.id },
            ) { stage ->
                StageRowContent(stage, itemKey, item)
            }
        }
    }
}
