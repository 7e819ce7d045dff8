package app.compose.wrappers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Shared by toolbar and collapsingToolbarSurface so both keep the same row height below the status
 * bar.
 */
val ToolbarHeight = 64.dp

/**
 * Toolbar showing a title, a back-pressed icon, and an optional content after the title
 *
 * **Parameters**
 *
 * @param title The title to be shown on the toolbar
 * @param isVisible A boolean signaling whether the toolbar background and elevation are to be shown or not
 * @param hiddenColor The toolbar background color when [isVisible] is false.
 * @param containerColor The toolbar background color when [isVisible] is true.
 * @param tonalElevation The elevation of the toolbar. Will be ignored when [isVisible] is false.
 * @param content An optional Composable placed after the [title].
 * @param onBackBtnClicked Called when the back icon is clicked.
 */
@Composable
fun toolbar(
    modifier: Modifier = Modifier,
    title: String,
    isVisible: Boolean,
    hiddenColor: Color = Color.Transparent,
    containerColor: Color = Color(0xFFF5E3D9),
    tonalElevation: Dp = 4.dp,
    content: (@Composable RowScope.() -> Unit)? = null,
    onBackBtnClicked: () -> Unit,
) {
    val elevation: Dp = if (isVisible) tonalElevation else 0.dp
    // Unlike collapsingToolbarSurface, the colour here switches at once with no animation.
    val color: Color = if (isVisible) containerColor else hiddenColor

    Surface(
        color = color,
        elevation = elevation,
        modifier = modifier.fillMaxWidth(),
        content = ToolbarLayout(onBackClick = onBackBtnClicked)(title = title, content = content),
    )
}
