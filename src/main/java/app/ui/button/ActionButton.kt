package app.ui.button

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** Sizes shared by the round icon buttons. */
object ActionButton {
    val iconSize = 48.dp
}

/**
 * A round icon button of [ActionButton.iconSize] showing [drawableResId] in its own colours.
 */
@Composable
fun ActionButton(
    action: () -> Unit,
    drawableResId: Int,
) {
    ActionButton(iconResId = drawableResId, onClickAction = action)
}

/**
 * The same button, placed by [modifier].
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    iconResId: Int,
    onClickAction: () -> Unit,
) {
    IconButton(onClick = onClickAction, modifier = modifier.size(ActionButton.iconSize)) {
        Icon(painter = painterResource(iconResId), contentDescription = null, tint = Color.Unspecified)
    }
}
