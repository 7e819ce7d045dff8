/*
 * Wraps ActionBar in a full-width, lavender, raised surface; the caller's modifier is applied
 * before fillMaxWidth, and visible is passed on unchanged to enable or disable the confirm button.
 */
package app.ui.sheets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.collection.ui.InsectsCollectionActionUi

@Composable
fun Toolbar(
    modifier: Modifier = Modifier,
    visible: Boolean,
    onAction: (InsectsCollectionActionUi) -> Unit,
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = Color(0xFFECEBF9),
        shadowElevation = 12.dp,
    ) {
        ActionBar(onAction, visible)
    }
}
