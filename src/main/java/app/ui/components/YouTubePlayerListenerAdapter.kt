/*
 * Turns player callbacks into screen actions. On ready, it first publishes the player into the
 * shared Compose state that the load effect reads, then reports readiness. On error, it wraps the
 * error name in an IllegalStateException and reports that exception. Only these two callbacks are
 * overridden.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import insect.identifier.features.video.ui.VideoActionUi
import timber.log.Timber

class YouTubePlayerListenerAdapter(
    private val onAction: (VideoActionUi) -> Unit,
    private val playerState: MutableState<YouTubePlayer?>
) : AbstractYouTubePlayerListener() {
    override fun onReady(youTubePlayer: YouTubePlayer) {
        Timber.d("YouTubePlayerListener: onReady")
        // Set before VideoPlayerReady is sent, so anything reacting to readiness finds a non-null
        // player.
        playerState.value = youTubePlayer
        onAction(VideoActionUi.VideoPlayerReady)
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
        Timber.e("YouTubePlayerListener: onError: " + error.name)
        val action = VideoActionUi.VideoPlayerError(
            error = IllegalStateException("YoutubePlayerView error: " + error.name)
        )
        onAction(action)
    }
}
