package app.collection.ui

import app.insect.ImageSource
import java.util.UUID

/** A row of a collection's list: the empty-collection card or a saved insect. */
sealed interface CollectionItem {

    /** Shown alone when the collection has no items. */
    data object Empty : CollectionItem

    /**
     * A saved insect: [id] is the item's local id in the collection, [caption] its scientific name
     * and [captionDetail] its other common names.
     */
    data class Insect(
        val id: UUID,
        val serverObjectId: String,
        val image: ImageSource,
        val title: String,
        val caption: String?,
        val captionDetail: String?,
        val isSelectionMode: Boolean,
        val isSelected: Boolean,
    ) : CollectionItem
}
