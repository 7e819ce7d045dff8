/*
 * Defines the one-off events the history result view model emits; the screen's event collector
 * turns each into navigation, sheet or snackbar changes.
 */
package identification.history.result

import app.mvi.UiEvent
import app.purchase.IdentificationSource
import app.purchase.SubsSource

sealed interface HistoryAction : UiEvent {

    data object CloseScreen : HistoryAction

    data object OpenCollectionSelectForAddItem : HistoryAction

    /**
     * Without an explicit source, a new capture is attributed to RETAKE_HISTORY.
     */
    data class OpenNewCapture(val source: IdentificationSource = IdentificationSource.RETAKE_HISTORY) : HistoryAction

    data class OpenSubs(val source: SubsSource) : HistoryAction

    data object ShowItemAddedToCollectionSnackbar : HistoryAction
}
