/*
 * Defaults to no rows with isEmpty false, so the two fields must be set separately.
 */
package history

import app.mvi.UiState

data class SnapHistoryStateUi(
    val items: List<HistoryItem> = emptyList(),
    val isEmpty: Boolean = false
) : UiState
