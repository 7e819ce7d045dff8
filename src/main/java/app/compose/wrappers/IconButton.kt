/*
 * Draws a 40dp clickable circle that holds an icon, used for the toolbar buttons. The caller can
 * change how the painter is drawn through contentScale; by default the icon is tinted with the
 * current content color and alpha.
 */
package app.compose.wrappers

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * The Material Surface overload that takes onClick is experimental, so it needs this opt-in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun iconButton(
    modifier: Modifier = Modifier,
    painter: Painter,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    enabled: Boolean = true,
    contentScale: @Composable (Painter) -> Unit = { iconPainter ->
        Icon(
            painter = iconPainter,
            contentDescription = null,
            tint = tint,
            modifier = Modifier.padding(6.dp)
        )
    },
    onClick: () -> Unit,
) {
    // A translucent circular background is only drawn while enabled
    val backgroundColor: Color = if (enabled) Color(0xB8FFFFFF) else Color.Transparent
    // onClick goes straight to the Surface, the size is fixed at 40dp, and CircleShape clips the
    // background to a circle.
    Surface(
        onClick = onClick,
        modifier = modifier.size(40.dp),
        shape = CircleShape,
        color = backgroundColor
    ) {
        contentScale(painter)
    }
}
