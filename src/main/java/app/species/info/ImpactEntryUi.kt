/*
 * Holds one impact entry's display name, its tags and optional description text.
 */
package app.species.info

import app.insect.UiText

data class ImpactEntryUi(
    val name: UiText.TextRes,
    val tags: ArrayList<ImpactTagUi>,
    val description: String?
)
