/*
 * Defines the one-shot events the object info view model emits for the screen to carry out:
 * navigation, opening a link, showing the collection sheet or a snackbar.
 */
package features.objectinfo.ui

import app.insect.ImageSource
import app.mvi.UiEvent
import app.purchase.CollectionSource
import app.purchase.SubsSource
import java.util.UUID

sealed interface ObjectInfoAction : UiEvent {
    data object CloseScreen : ObjectInfoAction
    data class OpenSubs(val source: SubsSource) : ObjectInfoAction
    data class OpenGallery(val images: List<ImageSource>, val position: Int) : ObjectInfoAction
    data object OpenCollectionSelectForAddItem: ObjectInfoAction
    data class OpenUrl(val url: String) : ObjectInfoAction
    data object ShowItemAddedToCollectionSnackbar: ObjectInfoAction
    /**
     * The collection id and source go into the new screen's ObjectInfoArgs, with the source
     * defaulting to SIMILAR.
     */
    data class OpenSimilarObject(val serverObjectId: String, val collectionLocalIdToAdd: UUID?, val source: CollectionSource = CollectionSource.SIMILAR): ObjectInfoAction
}
