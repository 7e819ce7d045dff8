/*
 * Immutable result screen state; the defaults mean idle recognition, scrolled to top, nothing
 * extra shown.
 */
package identification.result

import app.mvi.UiState

data class IdentificationResultStateUi(
    val recognitionState: RecognitionState = RecognitionState.Idle,
    val isContentScrolledToTop: Boolean = true,
    val showLongRequestAlertMessage: Boolean = false,
    val showMultipleResultsTips: Boolean = false,
): UiState
