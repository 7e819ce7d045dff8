/*
 * Serialization proxy that keeps only the enum class of an entries array; on deserialization
 * readResolve rebuilds the list from that class's constants.
 */
package app.enums

import java.io.Serializable

@Suppress("UNCHECKED_CAST")
class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {
    val enumClass = entries.javaClass.componentType!! as Class<E>

    private fun readResolve(): Any = enumEntries(enumClass.enumConstants)

    private companion object
}
