/*
 * Wraps an enum constants array as a read-only EnumEntriesList without copying it.
 */
package app.enums

@Suppress("unused", "UNCHECKED_CAST")
public fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntriesList<E> {
    return EnumEntriesList(entries = entries)
}
