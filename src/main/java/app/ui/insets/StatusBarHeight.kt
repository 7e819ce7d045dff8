/*
 * Reads the status bar's top inset in pixels for the current density and converts it to dp.
 * rememberUpdatedState keeps one State object and refreshes its value on each recomposition.
 */
package app.ui.insets

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * Height of the status bar, updated when the insets change.
 */
@Composable
fun rememberStatusBarHeight(): State<Dp> {
    val density = LocalDensity.current
    val top = WindowInsets.statusBars.getTop(density)
    return rememberUpdatedState(with(density) { top.toDp() })
}
