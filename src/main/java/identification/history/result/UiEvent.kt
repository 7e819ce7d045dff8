/*
 * Events the history result screen sends to the view model's onAction. Data objects stand for
 * plain clicks and dismissals. Data classes carry a page index, a purchase result or the chosen
 * collection.
 */
package identification.history.result

import app.collection.SelectCollectionResult
import app.purchase.BuySubscriptionResult

sealed interface UiEvent {
  data object RetakeClicked : UiEvent
  data object AddToCollectionClicked : UiEvent
  data object ErrorDialogDismissed : UiEvent
  data object CloseBtnClicked : UiEvent
  data object SystemBackClicked : UiEvent
  data class BuySubscriptionResultReceived(val result: BuySubscriptionResult) : UiEvent
  data class CurrentResultPageChanged(val pageIndex: Int) : UiEvent
  data class CurrentResultPageScrolledToTopStateChanged(val pageIndex: Int, val isScrolledToTop: Boolean) :
    UiEvent

  /**
   * ScreenEventHandler builds this with fId 0 from the collection picker's result.
   */
  data class CollectionForAddItemSelected(val result: SelectCollectionResult) : UiEvent
}
