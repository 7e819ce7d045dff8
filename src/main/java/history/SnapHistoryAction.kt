/*
 * Lists the actions the history screen sends: identify, open an identification item, close, and a
 * SubsPlateClicked tap.
 */
package history

sealed interface SnapHistoryAction {
    data object IdentifyBtnClicked : SnapHistoryAction
    data class HistoryItemClicked(val item: HistoryItem.Identification) : SnapHistoryAction
    data object CloseBtnClicked : SnapHistoryAction
    data object SubsPlateClicked : SnapHistoryAction
}
