@file:JvmName("AnimationKt")

package app.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import app.layout.CollapsingState

/**
 * Maps progress p to 1 - p, e.g. 0.25 becomes 0.75.
 */
fun CollapsingState.invertedFraction() = 1 - this.progress.floatValue

/**
 * Remembers a state derived from this CollapsingState with a threshold of 0.2.
 */
@Composable
fun CollapsingState.rememberFraction () = remember(this) {
    @Suppress("UNCHECKED_CAST")
    derivedStateOf(ThresholdPredicate (this, 0.2f) as () -> Boolean)
}
