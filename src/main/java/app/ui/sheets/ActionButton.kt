package app.ui.sheets

import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.addbutton.AddFab

/**
 * The text slot is empty and the icon has no content description, so the button has no label of
 * its own.
 */
@Composable
fun showActionButton(
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    AddFab(
        onClick = onClick,
        modifier = modifier.height(54.dp),
        containerColor = Color.White,
        icon = { Icon(Icons.Default.Add, contentDescription = null) },
        text = {},
        enabled = enabled
    )
}
