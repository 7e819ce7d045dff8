package talnonor

import app.mvi.UiState

/**
 * State of the My insects tab: whether the shown page is scrolled to its top.
 */
data class TalnoNorState(val isOnTop: Boolean = true) : UiState
