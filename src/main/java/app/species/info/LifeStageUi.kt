/*
 * Holds a life stage's formatted stage and size texts plus its image, with copy kept as internal
 * as the constructor.
 */
package app.species.info

import app.insect.ImageSource
import app.insect.UiText

@ConsistentCopyVisibility
data class LifeStageUi internal constructor(
    val stageText: UiText.TextResFormat,
    val sizeText: UiText.TextResFormat,
    val image: ImageSource
)
