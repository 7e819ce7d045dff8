/*
 * Lists the one-off navigation events TalnoNorTabViewModel sends; SwitchTab opens EXPLORE when no
 * tab is given.
 */
package talnonor

import app.mvi.UiEvent

sealed interface TalnoNorNavEvent : UiEvent {
    data object OpenSnapHistory : TalnoNorNavEvent
    data object OpenAccountSettings : TalnoNorNavEvent
    data object ResetTab : TalnoNorNavEvent
    data class SwitchTab(
        val tab: TabsTalnoNor = TabsTalnoNor.EXPLORE,
    ) : TalnoNorNavEvent
}
