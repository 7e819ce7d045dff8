package app.collection.ui

import app.collections.model.ItemEntry

// Orders entries by creation time, newest first.
internal class CollectionItemComparator : Comparator<ItemEntry> {
    override fun compare(o1: ItemEntry, o2: ItemEntry): Int {
        // Arguments are swapped so later times sort first; ties return 0 and keep input order.
        return compareValues(o2.addedAt, o1.addedAt)
    }
}
