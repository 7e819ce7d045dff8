package lanbenex

import app.mvi.UiState

/**
 * Visibility of the floating banner plate.
 */
enum class BannerState : UiState {
    Idle,
    Shown,
    Dismissed,
    Hidden,
}
