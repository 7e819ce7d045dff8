package mainmodel

import app.ui2.FlagSetter
import ui.main.MainTab

/**
 * User actions on the main screen's shell: back, the search button and the bottom-bar tabs.
 */
sealed interface MainAction {
    data object Back : MainAction

    /** The search button was tapped; [flagSetter] gives the tap its haptic feedback. */
    data class Search(val flagSetter: FlagSetter) : MainAction

    data class TabSelected(val tab: MainTab) : MainAction
}
