/*
 * Draws the screen's top bar: a title that takes the leftover width, followed by two shadowed icon
 * buttons for snap history and settings, all inset below the status bar. IconButton wraps a
 * clickable white Surface holding an icon, and TopBar places two of them with a fixed gap after
 * the title. The status bar height is read as Compose state, so the top padding follows it when it
 * changes.
 */
package app.insects.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.insects.R
import app.ui.insets.rememberStatusBarHeight
import app.ui.headers.ColorPalette
import ui.gradient.ShadowModifiers
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun IconButton(
    modifier: Modifier = Modifier,
    painter: Painter,
    onClick: () -> Unit,
) {
    // The clickable Surface overload is an experimental Material API, which is why the function
    // opts in; the shadow helper also fixes the button at 44 by 36 dp.
    Surface(
        onClick = onClick,
        modifier = ShadowModifiers
            .defaultShadowWithElevation(
                modifier = Modifier.size(44.dp, 36.dp),
                cornerRadius = 12.dp,
                elevation = 16.dp,
                offsetY = 4.dp
            ),
        shape = RoundedCornerShape(16.dp),
        color = Color.White
    ) {
        // The icon has no content description, so accessibility services get no label from it.
        Icon(
            painter,
            contentDescription = null,
        )
    }
}

@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    onSnapHistoryClick: () -> Unit,
    onSettingsClick: () -> Unit,
) {
    // Reading through a delegated State makes the Row recompose whenever the reported status bar
    // height changes.
    val statusBarHeight by rememberStatusBarHeight()

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = statusBarHeight + 16.dp,
                end = 16.dp,
                bottom = 12.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.toolbar_title),
            modifier = Modifier.weight(1f),
            color = ColorPalette.titleColor,
            fontSize = 22.sp,
            fontWeight = FontWeight.Light
        )

        IconButton(painter = painterResource(R.drawable.ic_icon_snap_history),
            onClick = onSnapHistoryClick
        )

        // This fixed 12 dp gap is the only space between the two buttons.
        Spacer(modifier = Modifier.width(12.dp))

        IconButton(painter = painterResource(R.drawable.ic_icon_settings),
            onClick = onSettingsClick
        )
    }
}
