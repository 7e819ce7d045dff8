/*
 * Navigation events that the view model emits and the screen turns into navigation calls.
 */
package ralvarix

import app.mvi.UiEvent

sealed interface RalvaRixAction : UiEvent {
    data object CloseScreen : RalvaRixAction
    data class OpenRalvaRix(val contentId: String) : RalvaRixAction
    data class OpenVideo(val videoId: String) : RalvaRixAction
}
