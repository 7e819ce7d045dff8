/*
 * Header wraps its content in MaterialTheme, using themeColors, the shape set below and a
 * typography that overrides only the button style.
 */
package app.ui.headers

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Small components get a full circle, medium ones 20.dp corners and large ones 32.dp corners.
 */
val titleStyle = Shapes(small = CircleShape, medium = RoundedCornerShape(20.dp), large = RoundedCornerShape(32.dp))

@Composable
fun Header(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = themeColors,
        typography = Typography(
            button = TextStyle.Default.copy(fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeight = 16.sp)
        ),
        shapes = titleStyle,
        content = content
    )
}
