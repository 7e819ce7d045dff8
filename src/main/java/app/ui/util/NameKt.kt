/*
 * Derives the names shown for a Member: a display name, an optional scientific name and the
 * remaining common names.
 */
package app.ui.util

import app.insect.InsectNamesUi
import objectinfo.Member

fun Member.displayName(): String? = preferredName?.takeIf { it.isNotBlank() } ?: commonNames.firstOrNull()?.takeIf { it.isNotBlank() } ?: name

fun Member.toNameInfo(): InsectNamesUi {
    val display = displayName()
    val scientific = name.takeIf { it != (display ?: displayName()) }
    val displayForAliases = display ?: displayName()
    val otherScientific = scientific ?: name.takeIf { it != (displayForAliases ?: displayName()) }
    // Aliases keep every common name except the display name and name.
    val aliases = commonNames.filter { it != displayForAliases && it != otherScientific }
    return InsectNamesUi(display, scientific, aliases)
}
