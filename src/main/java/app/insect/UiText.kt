/*
 * Text held as a literal, a string resource, a formatted resource or a plural resource with its
 * count.
 */
package app.insect

sealed class UiText {
    data object Empty : UiText()

    data class TextString(val text: String) : UiText()
    data class TextRes(val resId: Int) : UiText()
    data class TextResFormat(val resId: Int, val args: List<Any>) : UiText()

    data class TextPluralRes(val resId: Int, val count: Int) : UiText()
}
