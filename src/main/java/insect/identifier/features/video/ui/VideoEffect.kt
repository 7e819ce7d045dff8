package insect.identifier.features.video.ui

import app.mvi.UiEvent

/**
 * One-off events of the video screen.
 */
sealed interface VideoEffect : UiEvent {
    data object Closed : VideoEffect
}
