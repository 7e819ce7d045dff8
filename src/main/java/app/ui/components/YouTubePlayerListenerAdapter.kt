package app.ui.components

import androidx.compose.runtime.MutableState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import youtube.player.listener.AbstractYouTubePlayerListener
import insect.identifier.features.video.ui.VideoAction
import qf.a_2

class YouTubePlayerListenerAdapter(
    private val onAction: (VideoAction) -> Unit,
    private val playerState: MutableState<YouTubePlayer?>
) : AbstractYouTubePlayerListener() {
    override fun onReady(youTubePlayer: YouTubePlayer) {
        a_2.a.a("YouTubePlayerListener: onReady")
        // Set before Ready is sent, so later load effects can find the player.
        playerState.value = youTubePlayer
        onAction(VideoAction.Ready)
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
        a_2.a.b("YouTubePlayerListener: onError: " + error.name)
        // The player error is wrapped in an exception whose message keeps the error name.
        val action = VideoAction.Error(
            exception = IllegalStateException("YoutubePlayerView error: " + error.name)
        )
        onAction(action)
    }
}
