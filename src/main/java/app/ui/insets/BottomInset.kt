package app.ui.insets

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * Bottom size of [insets] (the navigation bar by default, or for example the keyboard), updated
 * when the insets change.
 */
@Composable
fun rememberBottomInsetAsState(insets: WindowInsets = WindowInsets.navigationBars): State<Dp> {
    val density = LocalDensity.current
    val bottom = insets.getBottom(density)
    return rememberUpdatedState(with(density) { bottom.toDp() })
}

/** Bottom size of the navigation bar, as the gallery reads it. */
@Composable
fun rememberBottomInset(): State<Dp> = rememberBottomInsetAsState()
