/*
 * Drives the video screen through an MVI delegate: player callbacks update the state, and closing
 * sends a one-off Closed event. When the player reports ready, the state is marked ready at once.
 * The video id is set only once the connection state equals AVAILABLE.
 */
package insect.identifier.features.video.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.connection.ConnectionController
import app.mvi.createMviDelegate
import billing.state.NetworkState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import state.VideoScreenState

/**
 * State of the video screen for one YouTube [videoId]. The id is handed to the player once the
 * player is ready and the network is available.
 */
class VideoViewModel(
    private val videoId: String,
    private val connectionController: ConnectionController,
) : ViewModel() {
    val store = createMviDelegate<VideoScreenState, VideoEffect>(VideoScreenState())

    fun onAction(action: VideoActionUi) {
        when (action) {
            VideoActionUi.CloseBtnClicked -> sendEvent(VideoEffect.Closed)

            VideoActionUi.VideoPlayerReady -> {
                store.state.update { it.copy(isReady = true) }
                viewModelScope.launch {
                    // StateFlow.first returns at once if the network is already available and
                    // otherwise suspends until it is. The wait ends if viewModelScope is
                    // cancelled.
                    connectionController.stateFlow.first { it == NetworkState.AVAILABLE }
                    store.state.update { it.copy(videoId = videoId) }
                }
            }

            is VideoActionUi.VideoPlayerError -> store.state.update { it.copy(error = action.error) }

            VideoActionUi.VideoPlayerErrorClosed -> {
                store.state.update { it.copy(error = null) }
                // The error is cleared before the screen is told to close.
                sendEvent(VideoEffect.Closed)
            }
        }
    }

    private fun sendEvent(effect: VideoEffect) {
        with(store) { sendEvent(effect) }
    }
}
