/*
 * Screen states: Loading at first, Error on a failed fetch, Content once items are built, and Idle
 * after dismissal.
 */
package ralvarix

import app.insect.ImageSource
import app.mvi.UiState
import feed.InsightItem

sealed class RalvaRixState : UiState {
    data class Content(
        val contentImage: ImageSource,
        val contentName: String,
        val content: List<InsightItem>
    ) : RalvaRixState()

    data object Idle : RalvaRixState()

    data object Loading : RalvaRixState()

    /**
     * Carries the repository's failure as it is.
     */
    data class Error(val error: Throwable) : RalvaRixState()
}
