/*
 * Holds a view's name and its SQL text, which may be null.
 */
package app.db.view

data class ViewInfo(@JvmField val name: String, @JvmField val sql: String?) {
    override fun toString(): String = "ViewInfo{name='$name', sql='$sql'}"
}
