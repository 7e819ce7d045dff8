package app.ui.buttons

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import app.ui.headers.ColorPalette

/** What a [RoundedButton] shows: ready for a start (nothing yet) or a finished failure. */
enum class RoundedButtonUIState {
    ReadyForStart,
    FinishFailure,
}

/** A field's round state mark: the error-coloured warning after a failure, nothing before. */
@Composable
fun RoundedButton(buttonUIState: RoundedButtonUIState) {
    if (buttonUIState == RoundedButtonUIState.FinishFailure) {
        Icon(Icons.Filled.Warning, contentDescription = null, tint = ColorPalette.error)
    }
}
