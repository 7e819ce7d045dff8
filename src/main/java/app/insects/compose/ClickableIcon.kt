/*
 * Draws a 54 dp white add button whose target visibility follows enabled. A click first calls
 * setFlag on the FlagSetter read from LocalFlagSetter, then runs the caller's onClick.
 */
package app.insects.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.addbutton.AddFab
import app.ui2.FlagSetter
import app.ui2.LocalFlagSetter

@Composable
fun ClickableIcon(
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val flagSetter: FlagSetter = LocalFlagSetter.current
    // The wrapper is remembered by onClick and flagSetter, so it is rebuilt only when either
    // changes.
    AddFab(
        onClick = remember(onClick, flagSetter) { { flagSetter.setFlag(); onClick() } },
        modifier = modifier.size(54.dp),
        containerColor = Color.White,
        icon = { Icon(imageVector = Icons.Default.Add, contentDescription = null) },
        label = { },
        targetVisible = enabled,
    )
}
