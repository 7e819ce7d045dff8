package app.ui.components

import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo
import timber.log.Timber

internal suspend fun VideoPlayerLoadEffect(
    videoId: String?,
    lifecycleOwner: LifecycleOwner,
    playerState: State<YouTubePlayer?>
) {
    // Does nothing if videoId is null or the player is not ready yet.
    if (videoId != null) {
        Timber.d("loadOrCueVideo: $videoId")
        val player = playerState.value
        if (player != null) {
            val startSeconds = 0f
            // Playback starts only when the lifecycle is RESUMED, so a paused screen does not
            // play in the background.
            player.loadOrCueVideo(
                lifecycleOwner.lifecycle,
                videoId,
                startSeconds
            )
        }
    }
}
