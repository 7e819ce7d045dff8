package app.mapper2

import app.collections.model.Group

// Orders user collections by creation time, newest first, as CollectionItemComparator orders items.
internal class GroupOrderComparator : Comparator<Group.GroupItem> {
    override fun compare(o1: Group.GroupItem, o2: Group.GroupItem): Int {
        return compareValues(o2.createdAt, o1.createdAt)
    }
}
