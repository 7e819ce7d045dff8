package state

import app.mvi.UiState

/**
 * The video to play (null until it may be loaded), whether the player is ready, and a player error
 * to show.
 */
data class VideoScreenState(
    val videoId: String? = null,
    val isReady: Boolean = false,
    val error: Throwable? = null,
) : UiState
