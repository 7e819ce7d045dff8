/*
 * Provides composable lambdas: a close icon button that empties the given TextFieldState, and a
 * plain text label for row-scoped buttons.
 */
package app.insect2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal fun clearButtonContent(state: TextFieldState): @Composable AnimatedVisibilityScope.() -> Unit = {
    IconButton(onClick = { state.clearText() }) {
        Icon(Icons.Default.Close, contentDescription = null)
    }
}

internal fun textButtonLabel(text: String): @Composable RowScope.() -> Unit = {
    Text(text)
}
