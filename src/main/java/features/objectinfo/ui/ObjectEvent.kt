/*
 * Lists the events the object info screen can send to ObjectInfoViewModel, which receives them
 * through ObjectEventHandler's call to onAction. The interface is sealed, so a when over it can be
 * exhaustive, and a new case must be handled wherever one is. Events without data are data objects
 * with one shared instance each; the rest are data classes compared by their fields.
 */
package features.objectinfo.ui

import app.collection.SelectCollectionResult
import app.insect.ImageSource
import app.purchase.BuySubscriptionResult
import app.species.info.InfoItem
import app.species.info.SimilarObjectInfoUi

sealed interface ObjectEvent {
    data object BackClicked : ObjectEvent {
        /**
         * Returns a fixed label, so logs show BackBtnClicked rather than the object's own name.
         */
        override fun toString(): String {
            return "BackBtnClicked"
        }
    }

    data class ProfileImageClicked(
        val image: ImageSource
    ) : ObjectEvent

    data class LifeStageClicked(
        val images: List<ImageSource>,
        val position: Int
    ) : ObjectEvent

    data class DistributionImageClicked(
        val image: ImageSource
    ) : ObjectEvent

    data class ProfileExpandableItemClicked(
        val item: InfoItem.ExpandableItem,
        val expanded: Boolean
    ) : ObjectEvent

    data object AddToCollectionClicked : ObjectEvent {
        override fun toString(): String {
            return "AddToCollectionBtnClicked"
        }
    }

    data object BannerPlateClicked : ObjectEvent {
        override fun toString(): String {
            return "BannerPlateClicked"
        }
    }

    data class ReadWikiBtnClicked(val url: String) : ObjectEvent

    data class SimilarObjectClicked(
        val info: SimilarObjectInfoUi
    ) : ObjectEvent

    data object ErrorDialogDismissed : ObjectEvent {
        override fun toString(): String {
            return "ErrorDialogDismissed"
        }
    }

    /**
     * Results from the purchase and collection-picking flows come back through the same event path
     * as clicks.
     */
    data class BuySubscriptionResultReceived(
        val result: BuySubscriptionResult
    ) : ObjectEvent

    data class CollectionForAddItemSelected(
        val result: SelectCollectionResult
    ) : ObjectEvent
}
