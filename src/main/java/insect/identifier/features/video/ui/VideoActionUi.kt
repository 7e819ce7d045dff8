/*
 * Closed set of actions the video screen reports; VideoPlayerError carries the player's exception.
 */
package insect.identifier.features.video.ui

sealed interface VideoActionUi {

    data object CloseBtnClicked : VideoActionUi
    data object VideoPlayerReady : VideoActionUi
    data class VideoPlayerError(val error: IllegalStateException) : VideoActionUi
    data object VideoPlayerErrorClosed : VideoActionUi
}
