/*
 * Compose pieces for adding to a collection. showActionButton wraps AddFab as a white 54 dp button
 * with a plus icon and an empty label, and it passes enabled through as targetVisible.
 * ActionButton draws one full-width row with an icon and a label. SheetComposables stacks these
 * rows inside its add sheet.
 */
package app.ui.sheets

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.addbutton.AddFab
import app.ui.headers.ColorPalette

@Composable
fun showActionButton(
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first and height is applied after it. The button is therefore 54
    // dp tall unless the incoming modifier already sets a height.
    AddFab(
        onClick = onClick,
        modifier = modifier.height(54.dp),
        containerColor = Color.White,
        icon = { Icon(Icons.Default.Add, contentDescription = null) },
        label = {},
        targetVisible = enabled
    )
}

/** A row of a bottom sheet: an icon and a label; a tap anywhere on the row calls [onClick]. */
@Composable
fun ActionButton(
    @DrawableRes icon: Int,
    @StringRes text: Int,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the tap area includes the 24 dp side margins and 14 dp
    // vertical margins, not just the icon and text.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 24.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative (null contentDescription), so accessibility reads only the label.
        // Both the icon and the label use ColorPalette.textPrimary.
        Icon(painter = painterResource(icon), contentDescription = null, tint = ColorPalette.textPrimary)
        Spacer(Modifier.width(16.dp))
        Text(text = stringResource(text), color = ColorPalette.textPrimary, fontSize = 16.sp)
    }
}
