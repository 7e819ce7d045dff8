@file:JvmName("ResultMapper")

package app.mapper2

import app.collection.ui.CollectionItemComparator
import app.collections.model.Group
import app.collections.model.Group.GroupHeader
import app.collections.model.Group.GroupItem
import app.collections.model.ItemEntry
import app.insect.ImageSource
import app.preview.model.PreviewSource

// Up to five sorted items, each shown by its user image or else by its object image
fun toLabels(items: List<ItemEntry>): ArrayList<ImageSource> = items
    .asSequence()
    .sortedWith(CollectionItemComparator())
    .map { it.userImage ?: it.itemInfo?.image }
    .map {
        // A null or empty image still yields an entry (NoImage), so such items still
        // count toward the five.
        if (it.isNullOrEmpty()) {
            ImageSource.NoImage
        } else {
            ImageSource.ComplexRemote(it)
        }
    }
    .take(5)
    .toCollection(ArrayList())

fun GroupItem.toSummary(): PreviewSource.UserPreviews =
    items.let { items ->
        PreviewSource.UserPreviews(
            id = localId,
            preview = toLabels(items),
            count = items.size,
            name = name.orEmpty()
        )
    }

/**
 * Only the first GroupHeader becomes a SavedPreviews section and it always comes first; any later
 * headers are ignored.
 */
fun List<Group>.toSections(): List<PreviewSource> = buildList(size) {
    this@toSections
        .firstOrNull { it is GroupHeader }
        ?.let { it as? GroupHeader }
        ?.run {
            // count covers every item, while preview images are capped at five: 12 items give 5 labels and
            // count 12.
            add(PreviewSource.SavedPreviews(id = localId, preview = toLabels(items), count = items.size))
        }

    // Deleted groups are dropped before sorting.
    this@toSections
        .filterIsInstance<GroupItem>()
        .filter { !it.isDeleted }
        .sortedWith(GroupOrderComparator())
        .map { it.toSummary() }
        .run { addAll(this) }
}
