/*
 * UI state of the main screen: the selected tab, HOME by default.
 */
package ui.main

import app.mvi.UiState

data class MainStateUi(val tab: MainTab = MainTab.HOME) : UiState
