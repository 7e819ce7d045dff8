package app.home

import app.insect.ImageSource
import app.insect.UiText

/**
 * An insect of the home tab's popular section, opened by its server object id.
 */
data class PopularInsectItem(
    val serverObjectId: String,
    val name: UiText,
    val image: ImageSource,
)
