package app.mvi

/** The state a screen's view model holds for [MviDelegate]. */
interface UiState
