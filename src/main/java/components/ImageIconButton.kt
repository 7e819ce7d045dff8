package components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * A 48dp icon button drawing [iconRes] in [tint], or in its own colours when unspecified.
 */
@Composable
fun ImageIconButton(
    modifier: Modifier = Modifier,
    iconRes: Int,
    tint: Color = Color.Unspecified,
    onClick: () -> Unit,
) {
    IconButton(onClick = onClick, modifier = modifier.size(48.dp)) {
        Icon(painter = painterResource(iconRes), contentDescription = null, tint = tint)
    }
}
