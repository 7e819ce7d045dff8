/*
 * Forwards an expandable item and its new expanded flag to onAction as a
 * ProfileExpandableItemClicked event, wherever a two-argument callback is expected.
 */
package app.profile.ui

import app.species.info.InfoItem.ExpandableItem
import features.objectinfo.ui.ObjectEvent
import kotlin.Unit

internal class ItemCheckedAdapter(
    private val onAction: (ObjectEvent) -> Unit
) : (ExpandableItem, Boolean) -> Unit {
    override fun invoke(
        item: ExpandableItem,
        isExpanding: Boolean
    ) {
        val event = ObjectEvent.ProfileExpandableItemClicked(item, isExpanding)
        onAction(event)
    }
}
