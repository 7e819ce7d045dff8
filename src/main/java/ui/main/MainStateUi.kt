package ui.main

import app.mvi.MviState

/**
 * Defaults to HOME; MainViewModel restores the tab from saved state instead.
 */
data class MainStateUi(val tab: MainTab = MainTab.HOME) : MviState
