/*
 * Holds the screen's render state; the defaults describe a loading screen with no image, no info
 * items and adding to collections disabled.
 */
package features.objectinfo.ui

import app.insect.ImageSource
import app.mvi.UiState
import app.species.info.InfoItem

data class ObjectInfoStateUi(
    val contentState: ObjectState = ObjectState.LoadingState,
    val profileImage: ImageSource? = null,
    val canAddToCollection: Boolean = false,
    val profileItems: List<InfoItem> = emptyList(),
) : UiState
