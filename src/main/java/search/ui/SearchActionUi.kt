/*
 * Lists the actions the search screen reports. SearchDestination passes SearchViewModel::onAction
 * to the content as the handler and sends BackClicked itself from the system back handler.
 */
package search.ui

import app.purchase.PurchaseType

sealed interface SearchActionUi {

    data class SearchQueryChanged(val newQuery: String) : SearchActionUi

    data class MelroNorClicked(val group: PurchaseType) : SearchActionUi

    data object SearchBarFocused : SearchActionUi

    data class SearchResultsItemClicked(val item: SearchInsectInfoUi) : SearchActionUi

    data object CloseBtnClicked : SearchActionUi

    data object BackClicked : SearchActionUi

    data class SearchResultsErrorReceived(val error: Throwable) : SearchActionUi

    data object SearchResultsErrorDismissed : SearchActionUi

    data object SubsPlateClicked : SearchActionUi
}
