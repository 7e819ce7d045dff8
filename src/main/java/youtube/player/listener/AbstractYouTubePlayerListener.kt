/*
 * Its callbacks cover player state, playback rate and quality, errors, current second, duration,
 * video id, API changes, loaded fraction and readiness. Each one returns Unit and has an empty
 * body.
 */
package youtube.player.listener

import youtube.player.core.PlaybackQuality
import youtube.player.core.PlaybackRate
import youtube.player.core.PlayerError
import youtube.player.core.PlayerState
import youtube.player.core.YouTubePlayer

/**
 * Empty implementation of the [PlayerListener] interface. Subclass this class and only override the
 * methods that you are interested in.
 */
abstract class AbstractYouTubePlayerListener : PlayerListener {

    /**
     * Overrides need no super call, since these bodies hold no behavior.
     */
    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {}

    override fun onPlaybackRateChange(
        youTubePlayer: YouTubePlayer,
        playbackRate: PlaybackRate
    ) {
    }

    override fun onPlaybackQualityChange(
        youTubePlayer: YouTubePlayer,
        playbackQuality: PlaybackQuality
    ) {
    }


    /**
     * Player errors are ignored unless a subclass overrides this.
     */
    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
    }

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
    }

    override fun onApiChange(youTubePlayer: YouTubePlayer) {
    }

    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {
    }

    override fun onReady(youTubePlayer: YouTubePlayer) {
    }


}
