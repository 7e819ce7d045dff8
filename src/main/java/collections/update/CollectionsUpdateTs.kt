/*
 * Wraps a timestamp string in its own inline type.
 */
package collections.update

@JvmInline
value class CollectionsUpdateTs(val ts: String) {
    override fun toString(): String = "CollectionsUpdateTs(ts=$ts)"
}
