@file:JvmName("ResultMapper")

package app.mapper2

import app.collection.Group
import app.collection.Group.GroupHeader
import app.collection.Group.GroupItem
import app.collection.ItemEntry
import app.insect.ImageSource
import app.preview.model.PreviewSource

// Up to five sorted items, each shown by its picture or else by its thumbnail
fun toLabels(items: ArrayList<ItemEntry>): ArrayList<ImageSource> = items
    .asSequence()
    .sortedWith(ItemOrderComparator())
    .map { it.picture ?: it.attributes?.thumbnail }
    .map {
        // A null or empty picture/thumbnail still yields an entry (NoImage), so such items still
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
            id = id,
            label = toLabels(items),
            total = items.size,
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
            // total counts every item, while labels are capped at five: 12 items give 5 labels and
            // total 12.
            add(PreviewSource.SavedPreviews(id = id, items = toLabels(items), total = items.size))
        }

    // Deleted groups are dropped before sorting.
    this@toSections
        .filterIsInstance<GroupItem>()
        .filter { !it.deleted }
        .sortedWith(GroupOrderComparator())
        .map { it.toSummary() }
        .run { addAll(this) }
}
