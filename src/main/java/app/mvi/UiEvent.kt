package app.mvi

/** A one-off event a screen's view model sends through [MviDelegate]. */
interface UiEvent
