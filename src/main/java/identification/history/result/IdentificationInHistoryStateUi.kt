/*
 * Screen state holds the history load progress and the content's top-scroll flag.
 */
package identification.history.result

import app.mvi.UiState

data class IdentificationInHistoryStateUi(
    val historyState: LoadState = LoadState.Idle,
    val isContentScrolledToTop: Boolean = true
) : UiState
