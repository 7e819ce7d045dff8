/*
 * Navigation requests emitted as UiEvent values by the object info screen, each carrying what its
 * destination needs.
 */
package app.ui.objectinfo

import app.insect.ImageSource
import app.mvi.UiEvent
import app.purchase.CollectionSource
import app.purchase.SubsSource
import java.util.UUID

sealed interface ObjectInfoNavigationEvent : UiEvent {
    data class OpenUrl(val url: String) : ObjectInfoNavigationEvent

    /**
     * Without an explicit source, opening subscriptions is attributed to CAROUSEL.
     */
    data class OpenSubs(
        val source: SubsSource = SubsSource.CAROUSEL,
    ) : ObjectInfoNavigationEvent

    data class OpenGallery(
        val images: List<ImageSource>,
        val position: Int,
    ) : ObjectInfoNavigationEvent

    /**
     * The source defaults to SIMILAR, and collectionLocalIdToAdd may be null.
     */
    data class OpenSimilarObject(
        val serverObjectId: String,
        val collectionLocalIdToAdd: UUID?,
        val source: CollectionSource = CollectionSource.SIMILAR,
    ) : ObjectInfoNavigationEvent

}
