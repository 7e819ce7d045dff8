/*
 * Lists the user inputs that TalnoNorTabViewModel.handleAction turns into state updates, analytics
 * tracking or navigation events.
 */
package talnonor

sealed interface TalnoNorAction {
    data class TalnoNorTabClicked(val tab: TabsTalnoNor) : TalnoNorAction
    data object TalnoNorTabReselected : TalnoNorAction
    data class ContentScrolledToTop(val isOnTop: Boolean) : TalnoNorAction
    data object SnapHistoryBtnClicked : TalnoNorAction
    data object AccountSettingsBtnClicked : TalnoNorAction
}
