/*
 * Renders a toolbar title as a single line of 22sp medium text in ColorPalette.titleColor, with an
 * ellipsis when it is too long; the caller's modifier sets its width.
 */
package app.compose.wrappers

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.ui.headers.ColorPalette

@Composable
fun titleText(modifier: Modifier, title: String) {
    Text(
        text = title,
        color = ColorPalette.titleColor,
        fontSize = 22.sp,
        fontWeight = FontWeight.Medium,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        modifier = modifier
    )

}
