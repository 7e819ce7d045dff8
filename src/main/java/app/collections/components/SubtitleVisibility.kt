package app.collections.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import editprofile.ValidationState
import app.ui.headers.ColorPalette
import app.ui.util.resolveComposeText

// Content shown by AnimatedFadeVisibility: the validation error text, or an empty line.
fun SubtitleVisibility(state: ValidationState): @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
        text = state.let { it as? ValidationState.Invalid }?.message?.resolveComposeText()?.toString()
            ?: "",
        modifier = Modifier.padding(start = 16.dp),
        color = ColorPalette.error,
        fontSize = 10.sp,
        lineHeight = 20.sp,
    )
}
