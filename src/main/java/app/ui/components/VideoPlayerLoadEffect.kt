package app.ui.components

import H5.H_2
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import qf.a_2

internal suspend fun VideoPlayerLoadEffect(
    videoId: String?,
    lifecycleOwner: LifecycleOwner,
    playerState: State<YouTubePlayer?>
) {
    // Does nothing if videoId is null or the player is not ready yet.
    if (videoId != null) {
        a_2.a.a("loadOrCueVideo: $videoId")
        val player = playerState.value
        if (player != null) {
            val startSeconds = 0f
            // Playback starts only when RESUMED, so a paused screen does not play in the
            // background.
            val shouldPlay = lifecycleOwner.lifecycle
                .currentState == Lifecycle.State.RESUMED
            H_2.j(
                player,
                shouldPlay,
                videoId,
                startSeconds
            )
        }
    }
}
