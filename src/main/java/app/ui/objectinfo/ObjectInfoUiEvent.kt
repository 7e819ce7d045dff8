/*
 * User actions on the object info screen. Actions with no payload are data objects; the others are
 * data classes carrying the clicked item, URL or image. Unlike ObjectInfoNavigationEvent, these do
 * not implement UiEvent.
 */
package app.ui.objectinfo

import app.insect.ImageSource
import app.species.info.InfoItem
import app.species.info.SimilarObjectInfoUi

sealed interface ObjectInfoUiEvent {
    data object TryLoadObjectInfoAgain : ObjectInfoUiEvent

    data class SimilarObjectClicked(
        val info: SimilarObjectInfoUi,
    ) : ObjectInfoUiEvent

    data object BannerPlateClicked : ObjectInfoUiEvent

    data class ReadWikiBtnClicked(val url: String) : ObjectInfoUiEvent

    data class ProfileImageClicked(
        val image: ImageSource,
    ) : ObjectInfoUiEvent

    /**
     * Carries a list and a position, the same shape that OpenGallery takes.
     */
    data class LifeStageClicked(
        val images: List<ImageSource>,
        val position: Int,
    ) : ObjectInfoUiEvent

    data class DistributionImageClicked(
        val image: ImageSource,
    ) : ObjectInfoUiEvent

    data class ProfileExpandableItemClicked(
        val item: InfoItem.ExpandableItem,
        val expanded: Boolean,
    ) : ObjectInfoUiEvent
}
