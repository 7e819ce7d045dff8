package ui.main

import app.mvi.UiEvent

/**
 * One-off events of the main screen.
 */
sealed interface MainEvent : UiEvent {
    /** The tab host shows [tab]. */
    data class TabSelected(val tab: MainTab) : MainEvent

    /** The search screen opens. */
    data object OpenSearch : MainEvent
}
