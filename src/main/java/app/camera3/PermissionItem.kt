/*
 * Draws one full-width row, centred vertically: a 24 dp icon, a 12 dp gap and a 16 sp label. Both
 * arguments are resource ids, resolved while the row is composed.
 */
package app.camera3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One row of the required-permissions list: an icon and its label.
 */
@Composable
fun PermissionItem(textRes: Int, iconRes: Int) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // contentDescription is null, so accessibility services read only the label next to the
        // icon.
        Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(24.dp))
        Spacer(Modifier.width(12.dp))
        Text(stringResource(textRes), fontSize = 16.sp)
    }
}
