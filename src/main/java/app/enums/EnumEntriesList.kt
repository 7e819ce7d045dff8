package app.enums

import java.io.Serializable

/**
 * Read-only list over enum entries. The array must be in ordinal order, since lookups check only
 * the slot at each element's ordinal.
 */
class EnumEntriesList<T : Enum<T>>(internal val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int get() = entries.size

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun contains(element: T): Boolean {
        // Note - this check verifies that entry with a given ordinal _is_ the element in question,
        // which is a faster way than checking that otherEntry.equals(element)
        val ordinal = element.ordinal
        return entries.getOrNull(ordinal) === element
    }

    override fun indexOf(element: T): Int {
        // Note - this check verifies that ordinal is valid and the entry with a given ordinal
        // _is_ the element in question, which is a faster way than `element.ordinal == indexOf(element)`
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * Only the ordinal slot is ever checked, so first and last index are always the same.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)

    // Serialized through a proxy that only keeps the enum class
    private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}
