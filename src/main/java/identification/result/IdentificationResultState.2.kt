/*
 * Immutable state for the identification result screen; every field defaults to null or false.
 */
package identification.result

import app.mvi.UiState

data class IdentificationResultState(
    val recognitionState: RecognitionState? = null,
    val isContentScrolledToTop: Boolean = false,
    val showLongRequestAlertMessage: Boolean = false,
    val showMultipleResultsTips: Boolean = false,
) : UiState
