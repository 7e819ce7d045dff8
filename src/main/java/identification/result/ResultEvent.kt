/*
 * Actions from the identification result screen, each passed to
 * IdentificationResultViewModel.onAction. Object cases carry no data. Data classes carry the
 * payload the view model needs, such as a purchase or collection result, or a page index.
 */
package identification.result

import app.collection.SelectCollectionResult
import app.purchase.BuySubscriptionResult

sealed interface ResultEvent {
    data object RetakeFromErrorClicked : ResultEvent

    data class BuySubscriptionResultReceived(
        val result: BuySubscriptionResult
    ) : ResultEvent


    data class CollectionForAddItemSelected(
        val result: SelectCollectionResult
    ) : ResultEvent

    data object SearchFromNoMatchesClicked : ResultEvent
    data object RetakeFromNoMatchesClicked : ResultEvent

    data class LongWaitingDialogDismissed(
        val continueWaiting: Boolean
    ) : ResultEvent

    data object RetakeClicked : ResultEvent
    data object CloseBtnClicked : ResultEvent

    data class CurrentResultPageChanged(
        val pageIndex: Int
    ) : ResultEvent

    /**
     * Each result page reports its own scroll state, so pageIndex tells the view model which page
     * it belongs to.
     */
    data class CurrentResultPageScrolledToTopStateChanged(
        val pageIndex: Int,
        val isScrolledToTop: Boolean
    ) : ResultEvent

    data object AddToCollectionClicked : ResultEvent
    data object OtherErrorDialogDismissed : ResultEvent
    data object MultipleResultTipsDismiss : ResultEvent
    data object SystemBackClicked : ResultEvent

}
