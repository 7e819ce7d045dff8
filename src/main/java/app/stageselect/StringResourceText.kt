package app.stageselect

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.headers.ColorPalette

/** Draws string resource [id] as a padded title. */
@Composable
fun StringResourceText(id: Int, modifier: Modifier = Modifier) {
    // On the drawing path the caller's modifier is not applied.
    Text(
        text = stringResource(id),
        modifier = Modifier.padding(horizontal = 16.dp),
        color = ColorPalette.titleColor,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
    )
}
