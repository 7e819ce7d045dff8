/*
 * Covers its whole container with a translucent black scrim and a centered spinner, swallowing
 * taps meant for the content below.
 */
package loading

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Dims the screen and shows a progress indicator; taps do not reach the content below.
 */
@Composable
fun LoadingOverlay(modifier: Modifier = Modifier) {
    // The no-op clickable with a null indication consumes clicks without a ripple. The remembered
    // interaction source survives recompositions.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0x66000000))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {},
            ),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}
