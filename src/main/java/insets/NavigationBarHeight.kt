/*
 * Gives composables the bottom navigation bar inset in dp, as a State.
 */
package insets

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * Height of the system navigation bar, updated when the insets change.
 */
@Composable
fun rememberNavigationBarHeight(): State<Dp> {
    val density = LocalDensity.current
    val bottom = WindowInsets.navigationBars.getBottom(density)
    // rememberUpdatedState keeps one State object and refreshes its value on each recomposition.
    // For example, 63 px at density 2.625 gives 24 dp.
    return rememberUpdatedState(with(density) { bottom.toDp() })
}
