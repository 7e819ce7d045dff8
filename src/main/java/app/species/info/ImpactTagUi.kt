/*
 * Holds an impact tag's name and polarity; the secondary constructor wraps a raw resource id.
 */
package app.species.info

import app.insect.UiText

data class ImpactTagUi(
    val name: UiText.TextRes,
    val positive: Boolean
) {
    constructor(resId: Int, positive: Boolean) : this(
        name = UiText.TextRes(resId),
        positive = positive
    )
}
