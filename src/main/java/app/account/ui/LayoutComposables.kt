/*
 * Shared building blocks for account screens: a white rounded surface with a shadow that wraps the
 * caller's content, and a thin inset divider.
 */
package app.account.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ui.gradient.ShadowModifiers

@Composable
fun showFramedContent(
    modifier: Modifier = Modifier,
    cornerRadius: Float = 24f,
    content: @Composable () -> Unit
) {
    // cornerRadius sets both the shape, read as dp, and the shadow radius, and the caller's
    // modifier comes before the shadow.
    Surface(
        modifier = with(ShadowModifiers) { modifier.defaultShadow(radius = cornerRadius) },
        shape = RoundedCornerShape(cornerRadius.dp),
        color = Color.White,
        content = content
    )
}

@Composable
fun showDivider() {
    Divider(
        modifier = Modifier.padding(horizontal = 16.dp),
        color = Color(0x66C8CCD0),
        thickness = 0.5.dp
    )
}
